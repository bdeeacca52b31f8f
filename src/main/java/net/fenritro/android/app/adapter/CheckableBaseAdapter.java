/*
 * Adapter base that carries one checked flag, false until setChecked changes it.
 */
package net.fenritro.android.app.adapter;

import android.widget.BaseAdapter;

public abstract class CheckableBaseAdapter extends BaseAdapter {

	private boolean checked = false;

	public boolean getChecked(){
		return checked;
	}
	
	public void setChecked(boolean isChecked){
		checked = isChecked;
	}
}
