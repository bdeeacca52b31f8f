/*
 * Click handler for the activate button in Exam_CourActive. It checks preconditions in a fixed
 * order and starts an ActivateThread, bound to the activity's handler, only when all of them pass.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.Toast;

import net.fenritro.android.app.util.Prefs;

class CourActiveActivateListener implements android.view.View.OnClickListener {

	final Exam_CourActive outer;

	CourActiveActivateListener(Exam_CourActive exam_couractive) {
		this.outer = exam_couractive;
	}

	public void onClick(View view) {
		// Checks run in order and stop at the first match: an empty stored EXAM_USERNAME shows a
		// toast, a machine id equal to the fixed value shows another toast, and an empty code
		// input shows a prompt. Otherwise an inner ActivateThread of this activity is started.
		if (Prefs.getString(outer, "EXAM_USERNAME").equals(""))
			Toast.makeText(outer, "\u8BF7\u5148\u767B\u5F55\uFF01", 0).show();
		else
		if (outer.data.getMachineId().equals("FC7488C27623353A3E53A309433E675E"))
			Toast.makeText(outer, "\u6FC0\u6D3B\u7801\u9519\u8BEF\uFF0C\u8BF7\u8054\u7CFB\u5BA2\u670D\u4EBA\u5458\uFF01", 0).show();
		else
		if (!outer.codeInput.getText().toString().equals(""))
			outer.new ActivateThread(outer.handler).start();
		else
			Toast.makeText(outer, "\u8BF7\u8F93\u5165\u8BFE\u7A0B\u6FC0\u6D3B\u7801\uFF01", 0).show();
	}
}
