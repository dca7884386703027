/*
 * Runs the sign-in form: a click on the login button checks connectivity, reads the phone and
 * password, marks each empty field with an error on its wrapper, saves the phone number, and sends
 * a login request only when both fields are filled. The request runs asynchronously and its result
 * goes to loginCallback. On status 200 the callback stores a signed-in flag and the Set-Cookie
 * header, then replaces the main frame with UploadAdFragment. Other statuses and network failures
 * are reported with toasts or a dialog. All view fields are injected by ButterKnife in
 * onCreateView, so nothing here may touch them before that call.
 */
package com.norvatia.android.zar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.BaseFragment;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.model.LoginStatus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.user_phoneNumber)
    EditText phoneNumber;

    @BindView(R.id.userPassword)
    EditText password;

    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * The wrappers show the validation errors, and their inner EditText is the one whose
     * background is cleared when an error appears.
     */
    @BindView(R.id.phoneWrapper)
    TextInputLayout phoneInput;

    @BindView(R.id.passwordWrapper)
    TextInputLayout passwordInput;

    /**
     * Both hold the text from the latest login click and are overwritten on each click.
     */
    private String phoneNumberStr;
    private String passwordStr;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SignInFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Binding must come first because the listener registration and initView both use injected
        // fields, which are null until bind runs.
        ButterKnife.bind(this, view);

        loginBtn.setOnClickListener(this);
        initView();

        return view;
    }


    public void initView() {

        phoneNumber.requestFocus();

    }

    @Override
    public void onClick(View v) {

        // The fragment registers itself only on loginBtn, but the id check keeps other views from
        // triggering a login.
        if (v.getId() ==R.id.loginBtn){
            if(!getApp().isNetworkConnected()) {
                Toast.makeText(mActivity,"Интернет холболтоо шалгана уу", Toast.LENGTH_LONG).show();
            }else{

                phoneNumberStr = phoneNumber.getText().toString();
                passwordStr = password.getText().toString();

                // Errors from the previous attempt are cleared first, so a field that has since
                // been filled loses its error.
                phoneInput.setError(null);
                passwordInput.setError(null);

                if (TextUtils.isEmpty(phoneNumberStr)) {

                    phoneInput.setError("Утасны дугаараа оруулна уу");
                    phoneInput.getEditText().setBackground(null);
                }
                if(TextUtils.isEmpty(passwordStr)){

                    passwordInput.setError("Нууц үгээ оруулна уу");
                    passwordInput.getEditText().setBackground(null);
                }
                // This runs before the non-empty check, so even a rejected attempt overwrites the
                // stored number. UploadAdFragment.initView reads this key to prefill its phone
                // field.
                getApp().saveData("userPhoneNumber",  phoneNumberStr);

                // For example, phone "99112233" with an empty password sets the password error and
                // sends no request.
                if(phoneNumberStr.length()>0 && passwordStr.length()>0)
                {

                    getApp().getMyZarApi().login(phoneNumberStr,passwordStr).enqueue(loginCallback);
                }

            }
        }
    }

    private Callback<LoginStatus> loginCallback = new Callback<LoginStatus>() {
        @Override
        public void onResponse(@NonNull Call<LoginStatus> call, @NonNull Response<LoginStatus> response) {

            if(response.code()==200){

                getApp().saveBoolean("isSignIn", true);

                UploadAdFragment uploadAdFragment = new UploadAdFragment();

                // OkHttp's Headers.get returns null when the header is absent, and that null is
                // what gets saved. UploadAdFragment.onUpload reads this "cookie" key and passes it
                // to createAd.
                String cookie=response.headers().get("Set-Cookie");
                getApp().saveData("cookie",cookie);

                // The drawer is rebuilt only when the host is MainActivity. The fragment swap
                // below happens either way.
                if(mActivity instanceof MainActivity){
                ((MainActivity)mActivity).removeAllView();
                ((MainActivity)mActivity).setupDrawer();
                }
                replaceFragment(uploadAdFragment, R.id.main_frame);
            }else if(response.code() == 400 || response.code() == 401){
                Toast.makeText(mActivity,"Таны нэр эсвэл нууц үг буруу байна.", Toast.LENGTH_LONG).show();
            }else{
                // The error body can be read only once. If reading it fails, the exception is only
                // printed and the status toast below is still shown.
                try {
                    if(response.errorBody()!=null) {
                        getApp().showDialog(mActivity, response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(mActivity,response.code()+" "+response.message(), Toast.LENGTH_LONG).show();

            }
        }

        @Override
        public void onFailure(@NonNull Call<LoginStatus> call,@NonNull Throwable t) {
            // String.valueOf turns a null message into the text "null", because Log.e needs a
            // non-null message.
            Log.e("login status", String.valueOf(t.getMessage()));
            Toast.makeText(mActivity,"Интернет холболтоо шалгана уу", Toast.LENGTH_LONG).show();
        }
    };

}
