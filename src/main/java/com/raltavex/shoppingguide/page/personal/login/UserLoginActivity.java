// Stand-in for the app's sign-in page, which is not rebuilt: account, password and a sign-in button.
// The stub server checks the pair against the users of its data file and answers a token, which
// LoginChecker keeps.
package com.raltavex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.network.ApiParamSigner;
import com.raltavex.shoppingguide.network.ApiResponse;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.util.common.LoginChecker;
import com.raltavex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sign-in screen whose only logic is onClick. It checks the two fields, posts them to the
 * user/login route and, when the reply carries a token, stores it and closes.
 */
public class UserLoginActivity extends BaseActivity {

    private EditText editAccount;
    private EditText editPassword;
    private TextView tvMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    /**
     * There is no presenter; the request is made from the activity itself.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_title);
        editAccount = findViewById(R.id.edit_login_account);
        editPassword = findViewById(R.id.edit_login_password);
        tvMessage = findViewById(R.id.tv_login_message);
        // Both listeners are the activity, so onClick tells the clicks apart by view id.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the back button is treated as the sign-in button.
        if (v.getId() == R.id.linear_left_back) {
            finish();
            return;
        }
        // The account is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces in the password count.
        String account = editAccount.getText().toString().trim();
        String password = editPassword.getText().toString();
        // An account made only of spaces trims to empty and stops here with the empty-fields
        // message, and no request is made.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            tvMessage.setText(R.string.login_empty);
            return;
        }
        // Clears the message left by an earlier attempt before the new request goes out.
        tvMessage.setText("");
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamSigner.encodeValue("user/login"));
        map.put("account", ApiParamSigner.encodeValue(account));
        map.put("password", ApiParamSigner.encodeValue(password));
        ApiClientFactory.create("http://mapi.guide.example/")
                .requestUserLogin(ApiParamSigner.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        // A reply whose data is null or empty means the pair was rejected. The
                        // screen stays open with the wrong-sign-in message, and the fields keep
                        // their input.
                        if (TextUtils.isEmpty(response.getData())) {
                            tvMessage.setText(R.string.login_wrong);
                            return;
                        }
                        // The token is saved before finish, so it is stored by the time this
                        // screen closes.
                        LoginChecker.saveToken(UserLoginActivity.this, response.getData());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing failure only logs and shows the generic error,
                        // leaving the fields as typed for another try.
                        LogUtil.error("UserLoginActivity_login---HTTP_ERROR->" + throwable);
                        tvMessage.setText(R.string.error_reminder);
                    }
                });
    }
}
