/*
 * Shows a developer dialog that lists the package name, the current ApiConfig.baseUrl and the
 * version name, and lets the user switch between three backend gateways. Callers get an instance
 * only through create, which builds it via Builder. A radio choice passes the chosen address to
 * LogUtils.setBaseUrl, shows a toast and closes the dialog.
 */
package app.shake

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import network.ApiConfig
import network.ApiConfig as LogUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.R

class EnvironmentDialog private constructor(context: Context) : Dialog(context), RadioGroup.OnCheckedChangeListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wi_toolbox_environment_dialog)
        val window = window
        val params = if (window != null) window.attributes else null
        if (params != null) {
            // The width is 90% of the screen width, truncated, so a 1080-pixel-wide screen gives a
            // 972-pixel dialog.
            params.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        }
        getWindow()?.setAttributes(params)
        bindListeners()
        showInfo()
    }

    fun bindListeners() {
        // Tapping outside does not close the dialog, so it normally ends through a radio choice in
        // onCheckedChanged.
        this.setCanceledOnTouchOutside(false)
        val group = findViewById<RadioGroup>(R.id.group)
        group!!.setOnCheckedChangeListener(this)
    }

    fun showInfo() {
        val tv = findViewById<TextView>(R.id.content)
        val sb = StringBuilder()
        // The base URL is read once, when the dialog is created, so the text stays the same while
        // the dialog is open.
        sb.append("应用包名：").append(AppUtils.getAppPackageName()).append("\n")
            .append("后台链接：").append(ApiConfig.baseUrl).append("\n")
            .append("版本号：").append(AppUtils.getAppVersionName()).append("\n")
        tv!!.setText(sb.toString())
    }

    /**
     * LogUtils is ApiConfig imported under another name. An id other than the three radio buttons
     * changes nothing but still reaches dismiss.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rb_test) {
            LogUtils.setBaseUrl("https://dev-gateway.app.example/")
            Toast.makeText(getContext(), "已切换测试包", Toast.LENGTH_LONG).show()
        } else if (checkedId == R.id.rb_sanbox) {
            LogUtils.setBaseUrl("https://test-gateway.app.example/")
            Toast.makeText(getContext(), "已切换沙盒包", Toast.LENGTH_LONG).show()
        } else if (checkedId == R.id.rb_release) {
            LogUtils.setBaseUrl("https://gateway.app.example/")
            Toast.makeText(getContext(), "已切换线上包", Toast.LENGTH_LONG).show()
        }
        dismiss()
    }

    class Builder(context: Context) {
        /**
         * The dialog is made as soon as the Builder is, which is how create reaches the private
         * constructor.
         */
        val dialog: EnvironmentDialog = EnvironmentDialog(context)
    }

    companion object {

        fun create(context: Context): EnvironmentDialog {
            return Builder(context).dialog
        }
    }
}
