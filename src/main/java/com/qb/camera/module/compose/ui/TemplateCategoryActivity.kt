package com.qb.camera.module.compose.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen of a template category.
 */
class TemplateCategoryActivity : AppCompatActivity()
