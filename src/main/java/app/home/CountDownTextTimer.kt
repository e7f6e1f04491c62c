/*
 * Drives a TextView as a countdown: each tick disables clicks and shows the remaining whole
 * seconds through tickText in tickColor, and onFinish enables clicks again with finishText in
 * finishColor.
 */
package app.home

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView

class CountDownTextTimer(
        val counterView: TextView,
        val tickColor: String = "#C4CBCC",
        val finishColor: String = "#00C0EB",
        val tickText: String = "%ss后重新获取",
        val finishText: String = "重新获取",
        millisInFuture: Long,
        countDownInterval: Long
) :
        CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {

        counterView.isClickable = true
        counterView.text = finishText
        counterView.setTextColor(Color.parseColor(finishColor))
    }

    override fun onTick(millisUntilFinished: Long) {
        counterView.isClickable = false
        // Integer division truncates, so 4,999 ms remaining shows 4 in place of the %s in
        // tickText.
        counterView.text = String.format(tickText, millisUntilFinished / 1000)
        counterView.setTextColor(Color.parseColor(tickColor))
    }
}
