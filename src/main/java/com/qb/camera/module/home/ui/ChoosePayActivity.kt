package com.qb.camera.module.home.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ClickHandlerResolver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.module.home.adapter.ChoosePayAdapter
import com.shuke.qwqpa.R
import f5.PayOption

/**
 * The pay screen: lists the pay options and shows the chosen one. `from` tells which screen sent
 * the user here.
 */
class ChoosePayActivity : AppCompatActivity() {

    var from = 0

    var selectedOption: PayOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_pay)
        from = intent.getIntExtra("from", 0)
        val options = resources.getStringArray(R.array.pay_options).map { PayOption(it) }
        val adapter = ChoosePayAdapter(options.toMutableList())
        adapter.setOnItemClickListener(ClickHandlerResolver(adapter, this, 2))
        findViewById<RecyclerView>(R.id.rv_pay_options).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        onPayOptionSelected(options[adapter.selectedPosition])
    }

    fun onPayOptionSelected(option: PayOption) {
        selectedOption = option
        findViewById<TextView>(R.id.tv_pay_option).text = option.title
    }
}
