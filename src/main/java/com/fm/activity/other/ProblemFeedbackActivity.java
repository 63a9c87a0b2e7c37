/*
 * Feedback form: the activity acts as a text watcher and updates a live character counter on each
 * edit. Submitting text shorter than six characters shows a toast and stops. Otherwise a success
 * toast appears and userFeedback sends the text, showing the loading indicator until the request
 * ends.
 */
package com.fm.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.base.BaseActivity;
import com.fm.base.request.FeedbackRequest;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.R;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

/**
 * <p>问题反馈</p>
 */
public class ProblemFeedbackActivity extends BaseActivity {

    private EditText etContent;
    private TextView tvNumber;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_problem_feedback);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);
        tvActionbarTitle.setText("问题反馈");
    }

    public void initView() {
        super.initView();
        etContent = findViewById(R.id.et_content);
        tvNumber = findViewById(R.id.tv_number);
    }

    public void initClick() {
        super.initClick();
        // The activity itself is the TextWatcher, so onTextChanged below fires on every edit.
        etContent.addTextChangedListener(this);
        findViewById(R.id.tv_user_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_user_feedback) {
            // Counts raw characters, including spaces: "hello" (5) is rejected and "hello!" (6) is
            // accepted.
            if (etContent.getText().toString().length()<6) {
                ToastUtils.showLong("最少输入5个字以上");
                return;
            }
            ToastUtils.showLong("提交成功");
            userFeedback();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Shows the current length out of 200, for example 12/200 after twelve characters.
        tvNumber.setText(etContent.getText().length() + "/200");
    }

    private void userFeedback() {
        loading();
        FeedbackRequest request = new FeedbackRequest(etContent.getText().toString());
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onEnd(Response<HttpData<Object>> response) {
                super.onEnd(response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(request);
    }
}
