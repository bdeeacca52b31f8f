/*
 * Click handler that closes the Exam_CourActive screen by finishing the activity passed to its
 * constructor.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class CourActiveCloseListener implements android.view.View.OnClickListener {

	final Exam_CourActive outer;

	CourActiveCloseListener(Exam_CourActive exam_couractive) {
		this.outer = exam_couractive;
	}

	public void onClick(View view) {
		outer.finish();
	}
}
