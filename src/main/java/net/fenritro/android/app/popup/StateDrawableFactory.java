package net.fenritro.android.app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {

	public static StateListDrawable createStateDrawable(Context context,
			int abs_drawable_id, int normal_drawable_id) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		Drawable normalDrawable = context.getResources().getDrawable(
				normal_drawable_id);
		Drawable absDrawable = context.getResources().getDrawable(
				abs_drawable_id);

		// A StateListDrawable uses the first entry whose states match. The empty set matches any
		// state, so it has to be added last.
		stateListDrawable.addState(new int[] { android.R.attr.state_above_anchor },
				absDrawable);
		stateListDrawable.addState(new int[] {}, normalDrawable);
		return stateListDrawable;
	}

}
