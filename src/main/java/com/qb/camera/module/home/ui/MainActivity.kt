package com.qb.camera.module.home.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen, reached from the launcher and from the result screen's home button.
 */
class MainActivity : AppCompatActivity()
