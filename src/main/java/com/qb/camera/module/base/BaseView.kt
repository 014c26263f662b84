package com.qb.camera.module.base

/**
 * The view side of a screen that a [BasePresenter] drives.
 */
interface BaseView
