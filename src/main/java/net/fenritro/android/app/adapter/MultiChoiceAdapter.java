/*
 * Reuses the single-choice logic unchanged and only supplies a check-box layout and its ids.
 * Checked state and answer colouring therefore work the same as for single choice.
 */
package net.fenritro.android.app.adapter;

import android.content.Context;

import java.util.List;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.SelectItem;

/**
 * 多选题（及不定项）的选项列表: check boxes instead of radio buttons.
 */
public class MultiChoiceAdapter extends SingleChoiceAdapter {

	public MultiChoiceAdapter(Context context, List<SelectItem> list) {
		super(context, list, R.layout.listv_item_multilayout, R.id.multi_item_CheckBox, R.id.multi_item_Title);
	}
}
