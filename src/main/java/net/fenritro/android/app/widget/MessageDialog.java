package net.fenritro.android.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.fenritro.android.app.R;

/**
 * Dialog with a title, up to two buttons and an optional content view, built through Builder.
 */
public class MessageDialog extends Dialog {
    
	public MessageDialog(Context context, int style) {
		super(context, style);
	}

	public MessageDialog(Context context) {
		super(context);
	}
	
	/**
	 * Holds settings until create(). The button wrappers read the listeners at click time, so
	 * changing a listener afterwards affects an existing dialog.
	 */
	public static class Builder {
		private String title;
		private String message;
		private String leftText;
		private String rightText;
		/**
		 * Package-private so LeftButtonListener and RightButtonListener can read them.
		 */
		OnClickListener leftListener;
		OnClickListener rightListener;
		private View contentView;
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and its listener
		 */
		public Builder setLeftButton(int textId, OnClickListener listener) {
			this.leftText = (String) context.getText(textId);
			this.leftListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and its listener
		 */
		public Builder setLeftButton(String text, OnClickListener listener) {
			this.leftText = text;
			this.leftListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and its listener
		 */
		public Builder setRightButton(int textId, OnClickListener listener) {
			this.rightText = (String) context.getText(textId);
			this.rightListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and its listener
		 */
		public Builder setRightButton(String text, OnClickListener listener) {
			this.rightText = text;
			this.rightListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public MessageDialog create() {
			// Builds a new dialog and layout on every call, so one Builder can make several
			// dialogs.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final MessageDialog dialog = new MessageDialog(context,R.style.dialog);
			View layout = inflater.inflate(R.layout.dialog_base, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// set the dialog title
			((TextView) layout.findViewById(R.id.dialog_title)).setText(title);

			// set the confirm button
			if (leftText != null) {
				((Button) layout.findViewById(R.id.left_button))
						.setText(leftText);
				// A button with text but no listener is shown but has no click handler. Null text
				// hides the button even if a listener was given.
				if (leftListener != null) {
					layout.findViewById(R.id.left_button)
							.setOnClickListener(new LeftButtonListener(this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.left_button).setVisibility(View.GONE);
			}
			// set the cancel button
			if (rightText != null) {
				((Button) layout.findViewById(R.id.right_button))
						.setText(rightText);
				// Same rules as the left button.
				if (rightListener != null) {
					layout.findViewById(R.id.right_button)
							.setOnClickListener(new RightButtonListener(this, dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.right_button).setVisibility(View.GONE);
			}
			// set the content view
			if (contentView != null) {
				// add the contentView to the dialog body
				((FrameLayout) layout.findViewById(R.id.dialog_content_view))
						.removeAllViews();
				((FrameLayout) layout.findViewById(R.id.dialog_content_view))
						.addView(contentView, new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
			} 
			// Makes layout the whole content, replacing what addContentView added.
			dialog.setContentView(layout);
			// Returned without being shown. The buttons never dismiss it, so a listener has to do
			// that.
			return dialog;
		}
	}
}
