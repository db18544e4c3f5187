/*
 * Lists the cached accounts in a horizontal row so the user can sign in with one, delete one
 * through the menu key and a confirm dialog, or open LoginActivity for another account. Picking an
 * account checks its stored token through the login SDK. On success the account becomes the login
 * user, the static loginCallback is told, and the activity finishes with RESULT_OK. If the server
 * rejects the token, the account is dropped from the SDK cache and from the list. The list, the
 * layout manager and the arrow views are shared between the activity and the adapter's focus
 * listeners. onCreate expects the users extra that newIntent puts in.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenromex.login.network.Constant;
import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.JudgeLoginBean;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;
import com.letv.tracker2.enums.EventType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

public class LoginShareActivity extends Activity {
    /**
     * Static, so it outlives any one activity and keeps whatever setLoginCallback last stored. It
     * is told of the token check's success, with the chosen account, and of its failure; when
     * null, nobody is told.
     */
    private static IZenroMexLoginSdkResponse<UserBean> loginCallback = null;
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so removing an entry here and then calling
     * notifyItemRemoved keeps the row view in step with the data.
     */
    private ArrayList<UserBean> list;
    private CommonRcvAdapter<UserBean> adapter;
    /**
     * Scroll hints: the item focus listener hides the left one on the first item and the right one
     * on the last item.
     */
    private ImageView ivLeft, ivRight;
    /**
     * Used both to lay out the row and to map the focused child to its adapter position in the
     * scroll and focus listeners.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * The users list travels as a Serializable extra. The from value is later passed on to
     * LoginActivity and compared with "ChangePwdActivity" after a successful token check.
     */
    public static Intent newIntent(Context context, ArrayList<UserBean> users, String from) {
        Intent intent = new Intent(context, LoginShareActivity.class);
        intent.putExtra("users", users);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_share_activity);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Unchecked cast of the ArrayList that newIntent stored under "users".
        list = (ArrayList<UserBean>) getIntent().getSerializableExtra("users");

        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);

        adapter = new UserBeanAdapter(list);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Index of the focused item among visible children, counted from the first visible
            // item, so getChildAt can restore focus once scrolling stops.
            private int position = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling is idle, focus is put back on the child that held it before the
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.getChildAt(position).requestFocus();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // When nothing in the row holds focus this returns null, and position keeps
                    // its last value.
                    View view = layoutManager.getFocusedChild();
                    if (view != null) {
                        int pos = layoutManager.getPosition(view);
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // Example: focused adapter position 5 with first visible position 3
                        // gives child index 2.
                        position = pos - firstVisibleItemPosition;
                    }
                }
            }
        });

        // Only the focus look of this button is set here; focus swaps it between the focused and
        // normal shapes.
        final Button button = (Button) findViewById(R.id.button);
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                button.setBackgroundResource(hasFocus ? R.drawable.shape_button_focus : R.drawable.shape_button_normal);
            }
        });
    }

    /**
     * Any RESULT_OK coming back, such as from LoginActivity after a sign-in there, also closes
     * this screen; requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * The menu key on a focused account shows that row's delete icon and opens the confirm dialog.
     * Every key, including the menu key after the dialog opens, still goes on to the default
     * handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The code expects the focused view to be an item root: one that holds iv_delete and
            // whose tag handleData set to its UserBean.
            final View view = recyclerView.findFocus();
            if (view == null) {
                return super.onKeyUp(keyCode, event);
            }
            view.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            makeDialog(view);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Confirming removes the tagged account, and cancelling only closes the dialog. Any dismissal
     * hides the row's delete icon again.
     */
    private void makeDialog(final View view) {
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.show();

        Button yes = (Button) dialog.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UserBean userBean= (UserBean) view.getTag();
                // 退出登录状态
                LoginSdkFactory.getLoginSdk().setLoginUser(null);

                ArrayList<UserBean> cachedUsers = LoginSdkFactory.getLoginSdk().getCachedUsers();
                // indexOf relies on UserBean equality. The index found in the cached list is also
                // used for the displayed list, so the two must hold the same accounts in the same
                // order.
                int index = cachedUsers.indexOf(userBean);
                if (index != -1) {
                    cachedUsers.remove(index);
                    // 从缓存数据中删除此用户
                    LoginSdkFactory.getLoginSdk().rmCachedUser(userBean);
                    // 从列表中删除当前用户
                    list.remove(index);
                    // Only the removed row is animated out, and the remaining rows shift left.
                    adapter.notifyItemRemoved(index);
                }
            }
        });

        Button no = (Button) dialog.findViewById(R.id.btn_no);
        // The cancel button takes focus first, so a stray confirm press keeps the account.
        no.requestFocus();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Runs on every dismissal: yes, no, or back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    /**
     * Records click event "3.2", then starts LoginActivity with the same from value. Its result
     * comes back through onActivityResult.
     */
    public void openLoginActivity(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            EventStatistics.onEvent(EventType.Click,  "3.2", null);
            startActivityForResult(LoginActivity.newIntent(this, intent.getStringExtra("from")), Constant.LOGIN_REQUEST_CODE);
        }
    }

    /**
     * createItem ignores the type, so every row uses the same item kind. Each item gets the
     * adapter's data list so that it can remove its own account when the token is refused.
     */
    private class UserBeanAdapter extends CommonRcvAdapter<UserBean> {

        public UserBeanAdapter(List<UserBean> data) {
            super(data);
        }

        @Override
        public AdapterItem createItem(Object type) {
            return new UserBeanAdapterItem(getData());
        }

        /**
         * One row's views and behaviour. bindViews caches the child views that setViews and
         * handleData use, so it has to run before them.
         */
        private class UserBeanAdapterItem implements AdapterItem<UserBean> {
            /**
             * The adapter's data, which is the same object as the activity's list.
             */
            private List<UserBean> beanList;
            private View rootView;
            private FrameLayout frameLayout;
            private ImageView imageView;
            private TextView textView;
            private ImageView ivDelete;

            public UserBeanAdapterItem(List<UserBean> beanList) {
                this.beanList = beanList;
            }

            @Override
            public int getLayoutResId() {
                return R.layout.item_account;
            }

            @Override
            public void bindViews(View root) {
                rootView = root;
                frameLayout = (FrameLayout) root.findViewById(R.id.fl_portrait);
                imageView = (ImageView) root.findViewById(R.id.iv_portrait);
                textView = (TextView) root.findViewById(R.id.tv_name);
                ivDelete = (ImageView) root.findViewById(R.id.iv_delete);
            }

            @Override
            public void setViews() {
                // When focused, the row's portrait frame and delete icon grow by 1.3×, it gains
                // the blue circle and white text, and the arrows update to the focused position.
                rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        frameLayout.setBackgroundResource(hasFocus ? R.drawable.blue_circle : 0);
                        float scale = hasFocus ? 1.3f : 1.0f;
                        frameLayout.setScaleX(scale);
                        frameLayout.setScaleY(scale);
                        ivDelete.setScaleX(scale);
                        ivDelete.setScaleY(scale);
                        textView.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.name_black));

                        // Example with 4 items: focus on position 0 hides the left arrow and shows
                        // the right one; focus on position 3 shows the left arrow and hides the
                        // right one.
                        View view = layoutManager.getFocusedChild();
                        if (view != null) {
                            int position = layoutManager.getPosition(view);
                            ivLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                            boolean hideRightArrow = position == (getItemCount() - 1) || getItemCount() == 0;
                            ivRight.setVisibility(hideRightArrow ? View.GONE : View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void handleData(final UserBean userBean, int position) {
                // The tag lets makeDialog find which account a focused row stands for.
                rootView.setTag(userBean);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login(v, userBean);
                    }
                });

                // The 200x200 picture is preferred and the 298x298 one is the fallback. If both
                // are empty, nothing is loaded.
                String url = userBean.getPicture200x200();
                if (TextUtils.isEmpty(url)) {
                    url = userBean.getPicture298x298();
                }
                if (!TextUtils.isEmpty(url)) {
                    Picasso.with(LoginShareActivity.this).load(url).into(imageView);
                }
                textView.setText(userBean.getNickname());
            }

            /**
             * Without a network, a toast is shown and no request is made. Otherwise the account's
             * stored SSO token is checked.
             */
            private void login(final View v, final UserBean userBean) {
                if (!NetworkUtils.isNetworkAvailable(LoginShareActivity.this)) {
                    ToastUtil.showToastNetUnavailable(LoginShareActivity.this);
                    return;
                }
                LoginSdkFactory.getLoginSdk().checkToken(userBean.getSsoTk(), new IZenroMexLoginSdkResponse<JudgeLoginBean>() {
                    @Override
                    public void onSuccess(JudgeLoginBean data) {
                        // 设置当前用户为正在登录状态
                        LoginSdkFactory.getLoginSdk().setLoginUser(userBean);

                        // v's context is the activity hosting the row. Its intent tells where the
                        // flow started.
                        Intent intent = ((Activity) v.getContext()).getIntent();
                        // When the flow came from ChangePwdActivity, that screen is opened again
                        // with its stored callback before this one finishes.
                        if (intent != null && "ChangePwdActivity".equals(intent.getStringExtra("from"))) {
                            v.getContext().startActivity(ChangePwdActivity.newIntent(v.getContext(), ChangePwdActivity.getChangePwdCallback()));
                        }

                        if (loginCallback != null) {
                            loginCallback.onSuccess(userBean);
                        }
                        ((Activity) v.getContext()).setResult(RESULT_OK);
                        ((Activity) v.getContext()).finish();
                    }

                    @Override
                    public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean serverError) {
                        // Every failure shows the server's message, whatever the state.
                        Toast.makeText(v.getContext(), serverError.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a token that the server refuses (1020) logs out and drops the
                        // account; a check that got no answer keeps it.
                        if (state == ResponseFailureState.SERVER_RESPONSE_ERROR
                                && String.valueOf(Constant.CHANGE_PWD_TOKEN_EXPIRE).equals(serverError.getErrorCode())) {
                            // 退出登录状态
                            LoginSdkFactory.getLoginSdk().setLoginUser(null);
                            ArrayList<UserBean> cachedUsers = LoginSdkFactory.getLoginSdk().getCachedUsers();
                            int index = cachedUsers.indexOf(userBean);
                            if (index != -1) {
                                cachedUsers.remove(index);
                                // The same index is used in the adapter's list, which assumes it
                                // matches the cached list order.
                                beanList.remove(index);
                                UserBeanAdapter.this.notifyItemRemoved(index);
                                // 从缓存数据中删除此用户
                                LoginSdkFactory.getLoginSdk().rmCachedUser(userBean);
                            }
                        }
                        // The callback hears of every failure, whether or not the account was
                        // removed.
                        if (loginCallback != null) {
                            loginCallback.onFailure(state, serverError);
                        }
                    }
                });
            }
        }
    }

    /**
     * Stored statically, so it applies to the next instance that is opened until it is replaced.
     */
    public static void setLoginCallback(IZenroMexLoginSdkResponse<UserBean> respone) {
        LoginShareActivity.loginCallback = respone;
    }
}
