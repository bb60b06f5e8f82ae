/*
 * Stand-in for the com.mindarray.framwork dialog (served nowhere): shows a message with a positive
 * and a negative button, and tells the listener which one was pressed.
 */
package com.mindarray.framwork.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomDialog extends AlertDialog {

	public interface DialogListener {
		void onPositiveClick();

		void onNegativeClick();
	}

	public static class Builder {
		public String message;
		public String positive;
		public String negative;
		public DialogListener dialogEvent;
	}

	/**
	 * Shows the dialog at once; either button closes it.
	 */
	public CustomDialog( Context context, String message, String positive, String negative,
			final DialogListener listener ) {
		super( context );
		setMessage( message );
		setCancelable( false );
		setButton( BUTTON_POSITIVE, positive, new OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				listener.onPositiveClick();
			}
		} );
		setButton( BUTTON_NEGATIVE, negative, new OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				listener.onNegativeClick();
			}
		} );
		show();
	}
}
