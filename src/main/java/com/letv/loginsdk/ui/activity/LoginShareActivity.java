/*
 * Shows the accounts from the "users" extra as a horizontal, key-focused list. Clicking an account
 * checks its sso_tk token. A valid token makes it the login user, tells the static callback and
 * closes the screen with RESULT_OK. A token refused with code 1020 removes that account from the
 * saved users and from the list. The menu key on a focused account shows its delete icon and a
 * confirm dialog that removes the account the same way. openLoginActivity opens the password
 * screen with request code 2, and a RESULT_OK from a child screen closes this one. Scroll and
 * focus listeners keep focus in place and show or hide the side arrows.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.a.b_2;

import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.exception.NetworkException;
import com.letv.loginsdk.ui.Common.WrapContentLinearLayoutManager;
import com.letv.tracker2.enums.EventType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LoginShareActivity extends Activity {
    /**
     * The deserialized "users" extra, handed to the adapter; makeDialog removes from it at the
     * index found in the saved users, so both must hold the same accounts in the same order.
     */
    private ArrayList<UserBean> list;
    private UserAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private ImageView ivLeft;
    private ImageView ivRight;
    /**
     * Static and separate from LoginActivity's callback, so each screen's listener must be set on
     * its own; null means no outside party is told.
     */
    private static com.letv.loginsdk.b.a_2<UserBean> loginCallback = null;

    /**
     * The user list travels as a Serializable extra and is read back in onCreate; "from" is
     * forwarded to the screens opened later.
     */
    public static Intent newIntent(Context context, ArrayList<UserBean> data, String from) {
        Intent intent = new Intent(context, LoginShareActivity.class);
        intent.putExtra("users", data);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.letv.loginsdk.ui.a_2.e.login_share_activity);
        recyclerView = (RecyclerView) findViewById(com.letv.loginsdk.ui.a_2.d.rv);

        // Horizontal and not reversed, so adapter position 0 is the leftmost item; the left-arrow
        // check in the item focus listener relies on this.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        list = (ArrayList<UserBean>) getIntent().getSerializableExtra("users");
        ivLeft = (ImageView) findViewById(com.letv.loginsdk.ui.a_2.d.iv_left);
        ivRight = (ImageView) findViewById(com.letv.loginsdk.ui.a_2.d.iv_right);
        adapter = new UserAdapter(list);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This is the focused item's offset from the first visible item, not its adapter
            // position: getChildAt takes an index among the attached children.
            private int position = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Focus is restored only once scrolling stops, using the offset saved by
                // onScrolled, so that the same visible slot keeps focus.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.getChildAt(position).requestFocus(); //滚动停止后，焦点回到滚动前获得焦点的item
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    View focusView = layoutManager.getFocusedChild();
                    if (focusView != null) {
                        // Example: focus on adapter item 5 with item 3 the first visible gives
                        // position 2.
                        position = layoutManager.getPosition(focusView) - layoutManager.findFirstVisibleItemPosition();
                    }
                }
            }
        });

        final Button button = (Button) findViewById(com.letv.loginsdk.ui.a_2.d.button);
        // The button's background swaps between the focus and normal shapes, which makes the
        // key-driven focus visible.
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    button.setBackgroundResource(com.letv.loginsdk.ui.a_2.c_2.shape_button_focus);
                } else {
                    button.setBackgroundResource(com.letv.loginsdk.ui.a_2.c_2.shape_button_normal);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // openLoginActivity is this screen's only call to startActivityForResult, so a RESULT_OK
        // here means the user signed in on the password screen and this screen closes too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the menu key is handled; when nothing in the list has focus, the event gets normal
        // handling. Either way the key goes on to super, and the method returns super's answer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            View focus =  recyclerView.findFocus();
            if (focus == null) {
                return super.onKeyUp(keyCode, event);
            } else {
                focus.findViewById(com.letv.loginsdk.ui.a_2.d.iv_delete).setVisibility(View.VISIBLE); //显示删除按钮
                // The dialog reads the UserBean that handleData stored as the tag of the item's
                // root view.
                makeDialog(focus);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private class UserAdapter extends b_2<UserBean> {

        public UserAdapter(List<UserBean> list) {
            super(list);
        }

        /**
         * The type argument is ignored, so every item uses the same holder and layout.
         */
        @Override
        public b.a.a.a_2 createItem(Object type) {
            return new ItemHolder(getData());
        }

        /**
         * bindViews stores the child views that setViews and handleData use, so it must run before
         * either of them.
         */
        private class ItemHolder implements b.a.a.a_2<UserBean> {
            private View rootView;
            private FrameLayout frameLayout;
            private ImageView imageView;
            private TextView textView;
            private ImageView ivDelete;
            private List<UserBean> beanList;

            public ItemHolder(List<UserBean> beanList) {
                this.beanList = beanList;
            }

            @Override
            public int getLayoutResId() {
                return com.letv.loginsdk.ui.a_2.e.item_account;
            }

            @Override
            public void bindViews(View view) {
                this.rootView = view;
                frameLayout = (FrameLayout) view.findViewById(com.letv.loginsdk.ui.a_2.d.fl_portrait);
                imageView = (ImageView) view.findViewById(com.letv.loginsdk.ui.a_2.d.iv_portrait);
                textView = (TextView) view.findViewById(com.letv.loginsdk.ui.a_2.d.tv_name);
                ivDelete = (ImageView) view.findViewById(com.letv.loginsdk.ui.a_2.d.iv_delete);
            }

            @Override
            public void setViews() {
                rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        frameLayout.setBackgroundResource(hasFocus ? com.letv.loginsdk.ui.a_2.c_2.blue_circle : 0);
                        // A focused item's portrait frame and delete icon grow to 1.3 times their
                        // size and its name turns white; losing focus restores size 1 and the dark
                        // name colour.
                        float scale = hasFocus ? 1.3f : 1f;
                        frameLayout.setScaleX(scale);
                        frameLayout.setScaleY(scale);
                        ivDelete.setScaleX(scale);
                        ivDelete.setScaleY(scale);
                        textView.setTextColor(getResources().getColor(hasFocus? com.letv.loginsdk.ui.a_2.a_3.white : com.letv.loginsdk.ui.a_2.a_3.name_black));
                        //控制左右箭头出现
                        View focusView = layoutManager.getFocusedChild(); //焦点view
                        if (focusView  != null) {
                            // Uses the adapter position, not the child index. Example: with 5
                            // items, focus on position 0 hides the left arrow, and focus on
                            // position 4 hides the right arrow and shows the left one.
                            int position = layoutManager.getPosition(focusView);
                            //控制左箭头
                            ivLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                            boolean last = position == (getItemCount() - 1) || getItemCount() == 0; //判断是否在最后一个item
                            ivRight.setVisibility(last ? View.GONE : View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void handleData(final UserBean userBean, int i) {
                // The tag is how makeDialog later finds which account the focused view stands for.
                rootView.setTag(userBean);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login(v, userBean);
                    }
                });
                String picUrl = getPictureUrl(userBean);
                if (!TextUtils.isEmpty(picUrl)) {
                    Picasso.a(LoginShareActivity.this).a(picUrl).a(imageView);
                }
                textView.setText(userBean.bean.nickname);
            }

            /**
             * Splits the picture field on commas: with exactly four entries the second URL is
             * used, otherwise the first. Example: "a,b,c,d" gives "b" and "a,b" gives "a". An
             * empty field gives "", and then handleData loads no image.
             */
            private String getPictureUrl(UserBean bean) {
                String picUrl = "";
                if (!TextUtils.isEmpty(bean.bean.picture)) {
                    String[] urls = bean.bean.picture.split(",");
                    // A picture made only of commas splits into an empty array, which this check
                    // catches so the result stays "".
                    if (urls.length > 0) {
                        picUrl = urls[0];
                        if (urls.length == 4) {
                            picUrl = urls[1];
                        }
                    }
                }
                return picUrl;
            }

            /**
             * Without a network only a toast shows; otherwise the saved sso_tk is checked and
             * nothing is entered again.
             */
            private void login(final View v, final UserBean userBean) {
                if (!com.letv.loginsdk.ui.b.a_2.isNetworkAvailable()) {
                    com.letv.loginsdk.ui.b.b_2.showToastNetUnavailable();
                } else {
                    com.letv.loginsdk.a_2.isTokenValid(userBean.sso_tk, new com.letv.loginsdk.b.a_2<JudgeLoginBean>() {
                        @Override
                        public void onSuccess(JudgeLoginBean judgeLoginBean) {
                            // A valid token only sets the saved account as the login user; the
                            // token checked here is the one stored in the bean.
                            com.letv.loginsdk.a_2.setLoginUser(userBean);
                            // The view's context is the hosting activity, which supplies the
                            // "from" extra and is the one given the result and finished.
                            Intent intent = ((Activity) v.getContext()).getIntent();
                            if (intent != null) {
                                String from = intent.getStringExtra("from");
                                if ("ChangePwdActivity".equals(from)) {
                                    //启动修改密码验证页面
                                    v.getContext().startActivity(ChangePwdActivity.newIntent(v.getContext(), ChangePwdActivity.getChangePwdCallback()));
                                }
                            }
                            if (loginCallback != null) {
                                loginCallback.onSuccess(userBean);
                            }
                            ((Activity) v.getContext()).setResult(RESULT_OK);
                            ((Activity) v.getContext()).finish();
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            Toast.makeText(v.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            // A token that the server refuses (1020) clears the current user and
                            // drops this account from the cache and from the list; a check that
                            // got no answer keeps them.
                            if (error instanceof NetworkException && String.valueOf(1020).equals(((NetworkException) error).getErrorCode())) {
                                com.letv.loginsdk.a_2.setLoginUser(null);
                                com.letv.loginsdk.e.a_2 complexPreferences = com.letv.loginsdk.e.a_2.getComplexPreferences(v.getContext());
                                ArrayList<UserBean> users = complexPreferences.getUsers(); //获取缓存
                                int index = users.indexOf(userBean);
                                if (index != -1) {
                                    users.remove(index); //缓存中删除
                                    // beanList is cut at the index from the saved users, so this
                                    // depends on both lists holding the same accounts in the same
                                    // order.
                                    beanList.remove(index); //ui列表中删除
                                    notifyItemRemoved(index);
                                    complexPreferences.putUser(users); //修改缓存
                                }
                            }
                            // The outside callback gets every failure, including 1020 after the
                            // account is removed and failures with no server answer.
                            if (loginCallback != null) {
                                loginCallback.onFailure(error);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the confirm dialog for deleting the focused account. Yes dismisses the dialog, clears
     * the login user and removes the account from the saved users and the list. No just dismisses
     * it.
     */
    private void makeDialog(final View focus) {
        final Dialog dialog = new Dialog(this, com.letv.loginsdk.ui.a_2.g.Translucent_NoTitle);
        dialog.setContentView(com.letv.loginsdk.ui.a_2.e.delete_dialog);
        dialog.show();

        Button btnYes = (Button) dialog.findViewById(com.letv.loginsdk.ui.a_2.d.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UserBean userBean = (UserBean) focus.getTag();
                // The current login user is cleared whenever Yes is pressed, even when the account
                // is not found in the saved users and nothing is removed.
                com.letv.loginsdk.a_2.setLoginUser(null);
                com.letv.loginsdk.e.a_2 complexPreferences = com.letv.loginsdk.e.a_2.getComplexPreferences(LoginShareActivity.this);
                ArrayList<UserBean> users = complexPreferences.getUsers(); //获取缓存
                int index = users.indexOf(userBean);
                if (index != -1) {
                    users.remove(index); //缓存中删除
                    list.remove(index); //ui列表中删除
                    adapter.notifyItemRemoved(index);
                    complexPreferences.putUser(users); //修改缓存
                }
            }
        });
        Button btnNo = (Button) dialog.findViewById(com.letv.loginsdk.ui.a_2.d.btn_no);
        // No takes first focus, so pressing the select key at once keeps the account.
        btnNo.requestFocus();
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Runs on every dismissal, whether by Yes, No or back, so the delete icon shown by onKeyUp
        // is always hidden again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                focus.findViewById(com.letv.loginsdk.ui.a_2.d.iv_delete).setVisibility(View.GONE); //隐藏删除按钮
            }
        });
        dialog.show();

    }
    /**
     * Nothing happens without a launching intent; otherwise "from" is forwarded and request code 2
     * lets onActivityResult close this screen after a sign-in there.
     */
    public void openLoginActivity(View v) {
        Intent intent = getIntent();
        if (intent != null) {
            //trackerEvent 选择其他账号 进入登录页面
            com.letv.loginsdk.a.a_2.onEvent(EventType.Click, "3.2", null);
            startActivityForResult(LoginActivity.newIntent(this, intent.getStringExtra("from")), 2);
        }
    }

    /**
     * Replaces the callback shared by all instances of this screen; passing null stops
     * notifications.
     */
    public static void setLoginCallback(com.letv.loginsdk.b.a_2<UserBean> loginCallback) {
        LoginShareActivity.loginCallback = loginCallback;
    }
}
