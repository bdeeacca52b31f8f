/*
 * Builds a two-state popup background: one drawable when the popup sits above its anchor, another
 * otherwise.
 */
package net.fenritro.android.app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {

	public static StateListDrawable createStateDrawable(Context context,
			int aboveAnchorDrawableId, int normalDrawableId) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		Drawable normalDrawable = context.getResources().getDrawable(
				normalDrawableId);
		Drawable aboveAnchorDrawable = context.getResources().getDrawable(
				aboveAnchorDrawableId);

		stateListDrawable.addState(new int[] { android.R.attr.state_above_anchor },
				aboveAnchorDrawable);
		// The empty state set matches every state, and StateListDrawable uses the first match.
		// This entry must therefore come last, or the above-anchor drawable would never be used.
		stateListDrawable.addState(new int[] {}, normalDrawable);
		return stateListDrawable;
	}

}
