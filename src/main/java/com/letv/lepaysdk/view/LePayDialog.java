/*
 * A Dialog subclass with a nested builder. The builder's setters record the content, button texts,
 * listeners and a key listener, and create or createNewlayout turns them into a dialog with one
 * shared theme. create inflates a layout holding a title, a content slot and two buttons, while
 * createNewlayout uses the caller's view as the whole dialog. Each create call makes a new dialog
 * and replaces tv_Title, so the builder can be reused, but getTv_Title follows the latest dialog.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.lepaysdk.resources.ResourceIds;

/**
 * The cashier's dialog: a title, the caller's content and up to two buttons, built with
 * LePayDialogBuilder.
 */
public class LePayDialog extends Dialog {

    public LePayDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class LePayDialogBuilder {

        /**
         * Used to inflate the layout, to build the dialog, and to make the title view in
         * createNewlayout.
         */
        private final Context context;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnKeyListener onKeyListener;
        private TextView tv_Title;

        public LePayDialogBuilder(Context context) {
            this.context = context;
        }

        public LePayDialogBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public LePayDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public LePayDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public LePayDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
            return this;
        }

        /**
         * The title view of the last dialog created; null before create.
         */
        public TextView getTv_Title() {
            return tv_Title;
        }

        /**
         * The dialog with the title, the content view and the buttons that were set; a button
         * without text is hidden.
         */
        public LePayDialog create() {
            final LePayDialog dialog = newDialog();
            // Inflated with no parent, so the root's layout params take effect only when
            // setContentView attaches it.
            View layout = LayoutInflater.from(context).inflate(ResourceIds.Layout2.lepay_custom_dialog, null);
            tv_Title = (TextView) layout.findViewById(ResourceIds.Id.title);
            FrameLayout content = (FrameLayout) layout.findViewById(ResourceIds.Id.content);
            if (contentView != null) {
                // The content fills the frame's width and takes its own height.
                content.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Each button reports its own DialogInterface id (BUTTON_POSITIVE or BUTTON_NEGATIVE)
            // to its listener, so one listener can tell them apart.
            bindButton(dialog, (Button) layout.findViewById(ResourceIds.Id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(ResourceIds.Id.negativeButton),
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The dialog with only the content view, which brings its own buttons; the title view is
         * made but not shown.
         */
        public LePayDialog createNewlayout() {
            LePayDialog dialog = newDialog();
            tv_Title = new TextView(context);
            tv_Title.setVisibility(View.GONE);
            // Unlike create, this path does not check contentView for null before using it.
            dialog.setContentView(contentView);
            return dialog;
        }

        private LePayDialog newDialog() {
            LePayDialog dialog = new LePayDialog(context, ResourceIds.Style.lepay_customDialog_Theme);
            // Set here so that both create paths share it. Without a listener, the dialog keeps
            // its default key handling.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }

        private static void bindButton(final LePayDialog dialog, Button button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides a button; an empty string still shows it, with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener receives the dialog and the button id, and must dismiss the
                    // dialog itself if needed. With no listener, a click just dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
