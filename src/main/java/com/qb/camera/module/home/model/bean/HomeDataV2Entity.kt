package com.qb.camera.module.home.model.bean

/**
 * An entry of the home screen: a banner page or a quick link.
 */
data class HomeDataV2Entity(val title: String?)
