/*
 * Builds the option list from a string array, shows the first option as chosen and pays on a
 * button press. [pay] asks the API for an order for the chosen option's title and the method, then
 * hands the order info to the WeChat or Alipay helper. The helper's outcome, or a failed order
 * request, ends in [showPayResult]. [onPayOptionSelected] sets both [selectedOption] and its
 * label.
 */
package com.qb.camera.module.home.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ClickHandlerResolver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.module.home.adapter.ChoosePayAdapter
import com.shuke.qwqpa.R
import f5.PayOption
import f5.PayOrder
import network.RetrofitClient
import observer.ResponseObserver
import p5.AlipayHelper
import pay.WxPayHelper

/**
 * The pay screen: lists the pay options, shows the chosen one and pays it by WeChat or Alipay with
 * an order from the API, showing the outcome it is given. `from` tells which screen sent the user here.
 */
class ChoosePayActivity : AppCompatActivity() {

    var from = 0

    var selectedOption: PayOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_pay)
        from = intent.getIntExtra("from", 0)
        // Each string of the array becomes one option, in array order.
        val options = resources.getStringArray(R.array.pay_options).map { PayOption(it) }
        val adapter = ChoosePayAdapter(options.toMutableList())
        adapter.setOnItemClickListener(ClickHandlerResolver(adapter, this, 2))
        findViewById<RecyclerView>(R.id.rv_pay_options).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The adapter starts at position 0, so the first option is shown as chosen; an empty array
        // would throw here.
        onPayOptionSelected(options[adapter.selectedPosition])
        findViewById<View>(R.id.btn_pay_wechat).setOnClickListener { pay("wechat") }
        findViewById<View>(R.id.btn_pay_alipay).setOnClickListener { pay("alipay") }
    }

    private fun pay(method: String) {
        val callback = object : ResponseObserver.Callback<PayOrder> {
            override fun onSuccess(data: PayOrder) {
                // Any method but "wechat" goes to Alipay.
                if (method == "wechat") {
                    WxPayHelper(this@ChoosePayActivity, ::showPayResult).pay(data.orderInfo)
                } else {
                    AlipayHelper(this@ChoosePayActivity, ::showPayResult).pay(data.orderInfo)
                }
            }

            // A failed order request shows the unpaid text, and no helper is started.
            override fun onFailure(e: Throwable) = showPayResult(false)
        }
        RetrofitClient.instance.getApiService().createOrder(selectedOption?.title ?: "", method)
            .subscribe(ResponseObserver(callback))
    }

    private fun showPayResult(paid: Boolean) {
        // True shows the paid text, false the unpaid one.
        findViewById<TextView>(R.id.tv_pay_result).setText(if (paid) R.string.pay_paid else R.string.pay_unpaid)
    }

    fun onPayOptionSelected(option: PayOption) {
        selectedOption = option
        findViewById<TextView>(R.id.tv_pay_option).text = option.title
    }
}
