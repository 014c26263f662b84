/*
 * Builds the effect screen in [onCreate]: the GL view inside fl_surface, the tips views,
 * [effectSources] and a camera source for the current camera id. The renderer's manager is shared
 * under [effectManager] and [effectController], and [effectBuilder] points at the same object as
 * [effectSources]. Showing the board runs from img_open to [onShowRequested], [setBoardVisible]
 * and [onClick]. [updateBoardState] records the outcome and swaps img_open's visibility.
 * Subclasses supply the click handling, the effect mode and the loading views.
 */
package com.qb.effect.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import camera.CameraSettings
import com.qb.effect.imgsrc.camera.CameraSourceImpl
import com.shuke.qwqpa.R
import model.BoardInfo
import resources.ResourceManager
import setting.SettingMenu

/**
 * The base of the effect screens: the preview and its renderer, the effects on offer, the board
 * container and the setting menu.
 */
abstract class BaseEffectActivity : BaseGLActivity(), View.OnClickListener {

    lateinit var appContext: android.content.Context

    val renderer = EffectRenderer()

    @JvmField
    val effectManager = renderer.renderManager

    @JvmField
    val effectController = renderer.renderManager

    @JvmField
    val composerNodeHelper = ComposerNodeHelper()

    var effectSources: EffectSources? = null

    var effectBuilder: EffectSources? = null

    var tipsView: TipsView? = null

    var glSurfaceView: GLView? = null

    var imageSource: Any? = null

    val boardContainerId = R.id.fl_effect_fragment

    /**
     * Changed only by [updateBoardState]; [boardVisible] reads it.
     */
    private var boardShown = false

    val boardVisible: Boolean get() = boardShown

    val settingMenu by lazy { SettingMenu(this) }

    val settingCallback = object : SettingMenu.Listener {
        override fun onSettingsChanged(settings: SettingMenu.Settings) {
            // With beauty on, the first array the helper returns for the default items is set.
            // With beauty off, an empty array clears the nodes.
            renderer.renderManager.setComposerNodes(
                if (settings.beautyOn) composerNodeHelper.getNodesAndTags(effectSources?.defaultItems())[0] else arrayOf(),
                null
            )
        }
    }

    /** The preview is as large as the resolution the setting menu holds. */
    val previewWidth: Int get() = settingMenu.settings.resolution.x

    val previewHeight: Int get() = settingMenu.settings.resolution.y

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_effect)
        appContext = applicationContext
        ResourceManager.context = appContext
        glSurfaceView = GLView(this).also { findViewById<FrameLayout>(R.id.fl_surface).addView(it) }
        tipView = findViewById(R.id.ll_tip)
        tipTextView = findViewById<TextView>(R.id.tv_tip)
        tipsView = TipsView(this)
        effectSources = EffectSources()
        effectBuilder = effectSources
        // The camera id is read once, when the screen is created; this source keeps that string.
        imageSource = CameraSourceImpl(CameraSettings.getInstance().cameraId.toString())
        // img_open asks for the board; the screen's own click on it shows the board once allowed.
        findViewById<View>(R.id.img_open).setOnClickListener { onShowRequested() }
        for (id in intArrayOf(R.id.img_default_activity, R.id.img_setting)) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    /** Called once the board has been shown or hidden: tells [onBoardShown] or [setBoardVisible]. */
    fun updateBoardState(visible: Boolean) {
        boardShown = visible
        // INVISIBLE rather than GONE, so the button keeps its place in the layout while the board
        // is up.
        findViewById<View>(R.id.img_open).visibility = if (visible) View.INVISIBLE else View.VISIBLE
        // Hiding calls [setBoardVisible] with false, which the base ignores but an override can
        // react to.
        if (visible) onBoardShown(null) else setBoardVisible(false)
    }

    /** Shows the board when asked to; a hidden board is only told here. */
    open fun setBoardVisible(visible: Boolean) {
        // Only a request to show a hidden board goes on, as a click on img_open; the base
        // [onClick] does nothing with it.
        if (visible && !boardShown) onClick(findViewById<View>(R.id.img_open))
    }

    /** The user asks for the board. */
    open fun onShowRequested() {
        setBoardVisible(true)
    }

    open fun onBoardShown(currentTabInfo: BoardInfo?) {
    }

    /** Takes every effect off the preview. */
    open fun releaseEffects() {
        renderer.renderManager.setComposerNodes(arrayOf(), null)
    }

    fun resetEffects() {
        renderer.stickerPath = null
        renderer.renderManager.setSticker(null)
        effectController.setEffect("")
        // Clears the sticker before the composer nodes, so no effect is left on the preview.
        releaseEffects()
    }

    override fun onClick(v: View) {
    }

    abstract fun getEffectMode(): Int

    abstract fun showLoading()

    abstract fun showError()

    abstract fun hideLoading()

    override fun onDestroy() {
        // The effects come off before the GL view is released and before super tears the activity
        // down.
        releaseEffects()
        glSurfaceView?.release()
        super.onDestroy()
    }
}
