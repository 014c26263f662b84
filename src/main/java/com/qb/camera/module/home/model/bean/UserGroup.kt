package com.qb.camera.module.home.model.bean

import java.io.Serializable

/**
 * The groups the user is sorted into by the server.
 */
data class UserGroup(val group1: Int) : Serializable
