/*
 * Shows a prompt with a title and two buttons that Back and outside touches cannot dismiss.
 * onCreate inflates the layout and finds the title and button views. The setters write into those
 * views only once they exist, so before the first show they do nothing. Builder gathers the text
 * and click listeners; its show() creates a themed dialog, shows it, then pushes the stored values
 * in and keeps the dialog for getDialog().
 */
package com.ralreren.tv.business.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;

/**
 * 踢人自定义Dialog
 */
public class KickOutDialog extends Dialog {

    /**
     * Null until initView runs in onCreate, which is why each setter checks its view for null.
     */
    private TextView mTitle;

    private Button mPositiveBtn;

    private Button mNegativeBtn;

    public KickOutDialog(Context context) {
        super(context);
    }

    public KickOutDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder does not use this constructor; it creates the dialog through the theme constructor.
     */
    protected KickOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Dialog runs this on the first show(), so the views exist only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_player_kick_out_dialog);
        // Together with setCancelable(false), the dialog can only be left through a button
        // listener that dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();

    }

    /**
     * The ids must exist in the layout set above; otherwise the fields stay null and the setters
     * do nothing.
     */
    private void initView(){
        mTitle = (TextView) findViewById(R.id.ralreren_player_kick_out_title);
        mPositiveBtn = (Button) findViewById(R.id.ralreren_player_kick_out_ok);
        mNegativeBtn = (Button) findViewById(R.id.ralreren_player_kick_out_cancel);
    }

    /**
     * Does not call super, so the window's own title is left alone and only the layout's title
     * view changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        if(mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * The listener gets the button view. Nothing in this class dismisses the dialog on click, so
     * the listener must do it, for example through Builder.getDialog().
     */
    public void setPositiveBtn(CharSequence positiveMess,final android.view.View.OnClickListener positiveButtonListener ) {
        TvLogger.info("jdoe","setPositiveBtn aaa");
        if (mPositiveBtn != null) {
            TvLogger.info("jdoe","setPositiveBtn");
            mPositiveBtn.setText(positiveMess);
            mPositiveBtn.setOnClickListener(positiveButtonListener);
        }
    }

    /**
     * Same rules as setPositiveBtn: it has no effect before onCreate, and dismissing is left to
     * the listener.
     */
    public void setNegativeBtn(CharSequence negativeMess,final android.view.View.OnClickListener negativeButtonListener ) {
        if (mNegativeBtn != null) {
            mNegativeBtn.setText(negativeMess);
            mNegativeBtn.setOnClickListener(negativeButtonListener);
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    /**
     * Builder class for kick out dialog.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mPositiveMess;
        private CharSequence mNegtiveMess;

        private android.view.View.OnClickListener mPositiveButtonListener;
        private android.view.View.OnClickListener mNegativeButtonListener;
        /**
         * Set only by show(); stays null before that.
         */
        private KickOutDialog mDialog;
        public Builder(Context context){
            this.mContext = context;
        }
        /**
         * The resource text is resolved now through the Context, not when the dialog is shown.
         */
        public Builder setTitle(int titleId){
            this.mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }
        public Builder setPositiveButton(int positiveId,
                                         android.view.View.OnClickListener listener) {
            this.mPositiveMess = mContext.getText(positiveId);
            this.mPositiveButtonListener = listener;
            return this;
        }
        public Builder setPositiveButton(CharSequence text,
                                         android.view.View.OnClickListener listener) {
            this.mPositiveMess = text;
            this.mPositiveButtonListener = listener;
            return this;
        }
        public Builder setNegativeButton(int positiveId, android.view.View.OnClickListener listener) {
            this.mNegtiveMess = mContext.getText(positiveId);
            this.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, android.view.View.OnClickListener listener) {
            this.mNegtiveMess =text;
            this.mNegativeButtonListener = listener;
            return this;
        }


        /**
         * Only applies the kick_out_dialog theme. The stored title, labels and listeners are
         * applied by show(), not here.
         */
        public KickOutDialog create(){
            return new KickOutDialog(mContext, R.style.kick_out_dialog);
        }

        /**
         * show() must come before the setters so that onCreate has found the views; in the other
         * order the setters would do nothing.
         */
        public KickOutDialog show(){
            mDialog = create();
            mDialog.show();
            mDialog.setTitle(mTitle);
            mDialog.setPositiveBtn(mPositiveMess, mPositiveButtonListener);
            mDialog.setNegativeBtn(mNegtiveMess, mNegativeButtonListener);
            return mDialog;
        }

        /**
         * Returns null until show() has been called.
         */
        public KickOutDialog getDialog(){
            return mDialog;
        }
    }
}
