/*
 * baseView is null before attachView and after detachView, so presenter code must check it before
 * each use.
 */
package com.qb.camera.module.base

/**
 * A screen's presenter: holds the view it is attached to, from the screen's creation to its destruction.
 */
open class BasePresenter {

    protected var baseView: BaseView? = null
        private set

    fun attachView(view: BaseView) {
        baseView = view
    }

    fun detachView() {
        baseView = null
    }
}
