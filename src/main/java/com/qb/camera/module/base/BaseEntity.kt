package com.qb.camera.module.base

/**
 * The common supertype of the app's entities.
 */
open class BaseEntity
