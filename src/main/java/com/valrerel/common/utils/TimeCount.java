/*
 * Runs a countdown on a verification-code button: it disables the button and shows the remaining
 * seconds on each tick, then re-enables it when the time runs out.
 */
package com.valrerel.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private TextView getCodeBtn;

    public TimeCount(long millisInFuture, long countDownInterval, TextView getCodeBtn) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.getCodeBtn = getCodeBtn;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        getCodeBtn.setText("重新发送");
        getCodeBtn.setClickable(true);
        // The tag value 1 marks the button as ready to send again for whoever reads the tag.
        getCodeBtn.setTag(1);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        getCodeBtn.setClickable(false);
        // Integer division truncates, so 59999 ms left shows as "59秒".
        getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
    }

}
