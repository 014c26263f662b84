/*
 * Runs a camera effect screen that combines beauty, filter and sticker boards with a panel for
 * feeding a custom image into a sticker. onCreate reads JSON configs from the intent, builds and
 * shows the effect board through showEffectBoard, and creates a main-thread Handler that turns a
 * picked Bitmap into a render cache texture. Choosing a sticker goes through onStickerSelected: it
 * gates paid items with checkFeatureAccess, downloads the material, and applySticker then updates
 * the list and shows or hides the upload panel. currentStickerKey is shared state: applySticker
 * sets it, and every setRenderCacheTexture call here reads it as the cache key. recordTrailUse
 * counts trail use for non-members when the board closes or a sticker is applied.
 */
package com.qb.effect.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.camera.core.impl.ActivityTaskRunnable
import androidx.camera.core.impl.DeferredTaskRunnable
import androidx.camera.core.MaterialTaskRunnable
import androidx.fragment.app.Fragment
import board.EffectTabList
import board.IntensityTask
import board.StickerReadyTask
import board.StickerTask
import board.UploadButtonList
import camera.CameraSettings
import com.bef.effectsdk.message.MessageCenter
import com.effectsar.labcv.effectsdk.BefPublicDefine
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.qb.camera.App
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.effect.adapter.FilterRVAdapter
import com.qb.effect.adapter.SelectUploadRVAdapter
import com.qb.effect.ar.struct.CategoryData
import com.qb.effect.ar.struct.CategoryTabItem
import com.qb.effect.base.BaseEffectActivity
import com.qb.effect.fragment.BeautyFaceFragment
import com.qb.effect.fragment.FilterCategoryFragment
import com.qb.effect.fragment.SelectUploadFragment
import com.qb.effect.imgsrc.camera.CameraSourceImpl
import com.qb.effect.resource.Material
import com.qb.effect.view.SwitchView
import com.qb.effect.view.item.ItemViewRVAdapter
import com.shuke.qwqpa.R
import config.EffectConfig
import config.ImageSourceConfig
import config.StickerConfig
import download.DownloadManager
import errors.PlatformError
import hash.Md5Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ClickEventListener
import model.BoardInfo
import model.ButtonItem
import capture.CaptureResult
import model.EffectItem
import resources.ConfigFileFilter
import resources.DownloadCallback
import resources.OutdatedConfigFilter
import resources.ResourceManager
import setting.BeautySwitchListener
import setting.ResolutionCheckedListener
import setting.SettingMenu
import setting.SwitchClickListener
import track.EventTracker
import sticker.StickerItem
import app.handlers.DispatchRunnable
import tasks.ItemUpdateTask
import tip.Toaster
import common.AppUtils
import tools.BitmapUtils
import trial.TrailRecorder
import app.config.PrefsStore
import util.JsonUtil
import util.ViewUtils
import app.log.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * Serves as the listener for sticker tabs, the upload panel, MessageCenter, the effect board and
 * its click events, so most behaviour arrives through the overrides below.
 */
class BeautyAndStickerActivity : BaseEffectActivity(), TabStickerFragment.StickerListener,
    SelectUploadFragment.SelectUploadListener, MessageCenter.a_2, EffectFragment.EffectListener,
    ClickEventListener {

    companion object {
        val launcher = Launcher()
        /**
         * Preview size requested by Launcher.start2: x becomes the config width (1280) and y
         * becomes the height (720).
         */
        val DEFAULT_SIZE = Point(1280, 720)

        // 素材状态变化后刷新其在贴纸列表中的条目
        @JvmStatic
        fun refreshStickerItem(activity: BeautyAndStickerActivity, material: Material) {
            // Returns quietly for a material that was never selected or whose download failed,
            // because onFailed removes its entry.
            val position = activity.stickerPositions[material] ?: return
            val board = activity.effectFragment ?: return
            // tabIndex is the index into fragmentList recorded at selection time. The cast expects
            // that tab to be a StickerFragment, as showEffectBoard builds for sticker categories.
            val fragment = board.fragmentList?.get(position.tabIndex) as StickerFragment?
            fragment?.adapter!!.notifyItemChanged(position.itemIndex)
        }
    }

    class Launcher {
        /**
         * Builds the intent that onCreate reads back. Both configs travel as JSON strings under
         * the same keys onCreate looks up.
         */
        fun start2(context: Context, categoryIndex: String, itemIndex: String) {
            val config = ImageSourceConfig(1, "1")
            // Asks for a non-front source. The camera id comes from the CameraSettings singleton
            // as a string.
            config.isFront = false
            val point = DEFAULT_SIZE
            config.width = point.x
            config.height = point.y
            config.cameraId = CameraSettings.getInstance().cameraId.toString()
            val intent = Intent(context, BeautyAndStickerActivity::class.java)
            intent.putExtra(
                "image_source_config_key",
                JsonUtil.toJson(config)
            )
            intent.putExtra(
                "sticker_config_key",
                JsonUtil.toJson(StickerConfig())
            )
            // onCreate posts a StickerTask with these two values only when both are non-empty, so
            // an empty string disables auto-selection.
            intent.putExtra("categoryIndex", categoryIndex)
            intent.putExtra("itemIndex", itemIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Locates a sticker row: tabIndex into effectFragment.fragmentList and itemIndex into that
     * tab's adapter. The index counts the clear entry at position 0.
     */
    class StickerPosition(var tabIndex: Int, var itemIndex: Int)

    /**
     * Created once by showEffectBoard and reused on later openings; null until the first call.
     */
    var effectFragment: EffectFragment? = null

    /**
     * Set only when the chosen item has a material. The clear entry and reset actions set it back
     * to null.
     */
    var currentSticker: StickerItem? = null
    var currentStickerType: String? = null
    /**
     * Taken from material.extra.key when it is non-empty. It is the key every
     * setRenderCacheTexture call uses, so images sent while it is null go to a null key.
     */
    var currentStickerKey: String? = null

    var selectUploadFragment: SelectUploadFragment? = null
    /**
     * Created in onCreate on the main looper. onActivityResult relies on it being non-null.
     */
    var handler: Handler? = null

    /**
     * Created lazily in applySticker when the upload panel appears and dropped by
     * resetSelectUpload. onActivityResult only attaches it as replyTo.
     */
    var messenger: Messenger? = null

    /**
     * Null when the intent has no config extra. The static-image check in onStickerSelected uses a
     * safe call, so a missing config never blocks a sticker.
     */
    var imageSourceConfig: ImageSourceConfig? = null

    /**
     * Set when the board is shown after passing the access check. It lets the next hide record
     * trail use once and forward the hide to the base class.
     */
    var gateActive = false
    /**
     * Compared with lipstickFeature and hairDyeFeature when the settings popup decides between the
     * resolution and beauty options.
     */
    var currentFeatureKey: String? = ""

    /**
     * Fragment tag checked in showEffectBoard so the board fragment is added once and only shown
     * afterwards.
     */
    val boardTag = "effect_board_tag"

    val lipstickFeature = "feature_ar_lipstick"
    val hairDyeFeature = "feature_ar_hair_dye"
    /**
     * Keyed by Material, so lookups rely on that type's equals and hashCode. Entries are added on
     * selection and removed when a download fails.
     */
    val stickerPositions: HashMap<Material, StickerPosition> =
        HashMap<Material, StickerPosition>()

    /**
     * onButtonClicked compares a button's icon with this to tell the gallery button apart from the
     * preset image buttons.
     */
    val selectUploadIcon = R.drawable.ic_select_upload
    val animDuration: Int = 400 // 动画持续时间（毫秒）
    val selectUploadTag = "fragment_select_upload"

    /**
     * Attached to the activity at the end of onCreate. recordTrailUse calls record on it with the
     * trail key for the title.
     */
    val trailRecorder = TrailRecorder()
    /**
     * Title of the sticker that last passed the access gate, or "" after the clear entry. Board
     * show and hide checks use it with requiredType 0.
     */
    var currentTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black status bar with light icons. Content is not fitted to the system windows, so the
        // layout draws under the bar.
        ImmersionBar.with(this)
            .apply {
                statusBarColor(R.color.black)
                statusBarDarkFont(false)
                fitsSystemWindows(false)
                init()
            }

        MessageCenter.a(this)

        // Attaches the select-upload layout into the effect fragment container before the board is
        // built.
        LayoutInflater.from(this)
            .inflate(R.layout.layout_select_upload, findViewById<ViewGroup>(R.id.fl_effect_fragment), true)
        EventTracker.onEvent("new_camera_page", "", "")
        val effectConfigJson = intent.getStringExtra("effect_config_key")
        if (effectConfigJson != null &&
            JsonUtil.fromJson(effectConfigJson, EffectConfig::class.java) != null
        ) {
            throw NullPointerException("effectConfig.feature must not be null")
        }
        this.currentFeatureKey = ""
        val imageSourceConfigJson = intent.getStringExtra("image_source_config_key")
        // Parsing happens only when the extra is present. Otherwise the field stays null.
        this.imageSourceConfig =
            imageSourceConfigJson?.let { JsonUtil.fromJson(imageSourceConfigJson, ImageSourceConfig::class.java) }

        val stickerConfigJson = getIntent().getStringExtra("sticker_config_key")

        if (stickerConfigJson != null) JsonUtil.fromJson(stickerConfigJson, StickerConfig::class.java)

        // Builds and shows the board during creation, so effectFragment exists before any delayed
        // StickerTask or picker result refers to it.
        showEffectBoard()

        // Receives the Bitmap that onActivityResult sends, ignoring msg.what. It copies the pixels
        // into a direct buffer and stores them as the cache texture for currentStickerKey.
        this.handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val bitmap = msg.obj as Bitmap
                // The buffer holds byteCount bytes. The stride passed below is width * 4, which
                // matches a 4-byte-per-pixel bitmap; an 800-pixel-wide image gives 3200 bytes per
                // row.
                val bb = ByteBuffer.allocateDirect(bitmap.byteCount)
                bitmap.copyPixelsToBuffer(bb)

                //设置bitmap进入缓存
                val result = this@BeautyAndStickerActivity.renderer.setRenderCacheTexture(
                    this@BeautyAndStickerActivity.currentStickerKey,
                    bb,
                    bitmap.width, bitmap.height,
                    bitmap.width * 4,
                    EffectsSDKEffectConstants.PixlFormat.RGBA8888,
                    EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0
                )
                if (!result) {
                    Logger.log("setRenderCacheTexture fail!!")
                }
                // The board slides away only when the texture was accepted. On failure the board
                // stays and only a log line is written.
                if (result) {
                    this@BeautyAndStickerActivity.hideBoard(this@BeautyAndStickerActivity.effectFragment)
                }
            }
        }

        // Missing extras become "", which the isEmpty checks treat as no request.
        val categoryIndex = intent.getStringExtra("categoryIndex") ?: ""
        val itemIndex = intent.getStringExtra("itemIndex") ?: ""
        if (!TextUtils.isEmpty(categoryIndex) && !TextUtils.isEmpty(itemIndex)) {
            // The task runs 100 ms later on the main looper, after onCreate has finished and the
            // board transaction was committed with commitNow.
            Handler(Looper.getMainLooper()).postDelayed(StickerTask(this, categoryIndex, itemIndex), 100L)
        }

        trailRecorder.onAttach(this)
    }

    /**
     * Returns true during an enabled free period. Otherwise it returns true when the user's pay
     * group differs from requiredType, or when the title has a stored trail. When the group
     * matches and there is no trail, it opens ChoosePayActivity with from=2 and returns false.
     * Example: payGroup 1, requiredType 1, untrailed title gives the pay screen and false;
     * payGroup 0 with requiredType 1 gives true.
     */
    fun checkFeatureAccess(text: String, requiredType: Int): Boolean {
        // Both conditions are needed: freeEnabled alone does not bypass the check.
        val isUnlimitedVip = PrefsStore.freeEnabled && PrefsStore.isFreePeriod()
        if (isUnlimitedVip) return true
        // Only these three titles can be unlocked by a stored trail. Every other title counts as
        // having no permission.
        val hasPermission = when (text) {
            "招财猫" -> PrefsStore.hasTrial("code_trail_cat")
            "夏天的风" -> PrefsStore.hasTrial("code_trail_wind")
            "欢乐兔吃萝卜" -> PrefsStore.hasTrial("code_trail_carrot")
            else -> false
        }

        if (PrefsStore.payGroup() == requiredType && !hasPermission) {
            startActivity(Intent(this, ChoosePayActivity::class.java).apply {
                putExtra("from", 2)
            })
            return false
        }
        return true
    }

    /**
     * A show request that fails the access check is dropped, so the board stays hidden and
     * gateActive stays false. A hide request is forwarded only when gateActive is true, so hiding
     * is ignored unless a gated show came first.
     */
    override fun setBoardVisible(visible: Boolean) {
        if (visible && checkFeatureAccess(currentTitle, 0)) {
            super.setBoardVisible(visible)
            gateActive = true
        } else if (!visible && gateActive) {
            gateActive = false
            // Trail use is recorded before the base hide runs, with requiredType 0 and the title
            // that opened the board.
            val entity = PrefsStore.user
            // A member is a present user who is a VIP (unless ignoreVipInfo is set), is permanent,
            // or has not expired.
            val isMember = entity != null &&
                    ((!PrefsStore.ignoreVipInfo && PrefsStore.vipInfo!!.vip) ||
                            entity.isPermanent || !entity.isExpired)
            if (!isMember) {
                recordTrailUse(currentTitle, 0)
            }
            super.setBoardVisible(visible)
        }
    }

    override fun onShowRequested() {
        // Same gate as setBoardVisible: a refused title never reaches the base show logic.
        if (!checkFeatureAccess(currentTitle, 0)) return
        super.onShowRequested()
    }

    override fun releaseEffects() {
        // Before the base release, every selected non-default item has each composer key reset.
        // For example, an item with three keys and resetToHalf set gets three updateComposerNode
        // calls with 0.5f.
        effectFragment?.let { fragment ->
            val defaults = effectSources!!.defaultItems()
            for (item in fragment.selectedItems) {
                // Items found in effectSources.defaultItems are left alone, so default beauty
                // values keep their intensity.
                if (defaults.contains(item)) continue
                // 非默认项的每个素材节点强度复位
                val length = item.node.keys.size
                for (index in 0 until length) {
                    renderer.updateComposerNode(
                        item.node.path, item.node.keys[index], if (item.resetToHalf) 0.5f else 0f
                    )
                }
            }
        }
        super.releaseEffects()
    }

    /**
     * Sticker tab callback. It refuses listed positions for static input, gates real items, then
     * either clears the sticker at once or starts a download whose callbacks finish the job.
     */
    override fun onStickerSelected(item: StickerItem?, tabIndex: Int, stickerIndex: Int) {
        // 类型 3 为静态图片输入
        if (this.imageSourceConfig?.type == 3 && (
                    tabIndex == 2 && stickerIndex == 4 ||
                            tabIndex == 4 && stickerIndex == 4 ||
                            tabIndex == 4 && stickerIndex == 5 ||
                            tabIndex == 4 && stickerIndex == 7 ||
                            tabIndex == 4 && stickerIndex == 10
                    )
        ) {
            Toaster.show("此功能具有互动，不支持静态图片")
            return
        }

        // Index 0 is the clear entry that showEffectBoard puts first in every sticker tab, so
        // clearing is never gated. requiredType 1 separates sticker gating from board gating.
        if (stickerIndex != 0 && item != null) {
            if (!checkFeatureAccess(item.title, 1)) return
        }

        // Updated only after the gate passes, so a refused sticker leaves the previous title for
        // later board checks.
        currentTitle = item?.title ?: ""

        // Without a material there is nothing to download. The renderer gets the item's path, or
        // "" for a null item, and applySticker runs right away.
        if (item == null || item.material == null) {
            currentSticker = null
            val path = if (item != null) item.path else ""
            renderer.stickerPath = path
            renderer.renderManager.setSticker(path)
            applySticker(item, tabIndex, stickerIndex)
            return
        }

        EventTracker.onEvent("new_camera_function_click", "name", item.title)
        currentSticker = item
        // Recorded before the download starts so refreshStickerItem can find the row while
        // progress callbacks arrive.
        stickerPositions[item.material] = StickerPosition(tabIndex, stickerIndex)
        val resource = item.material
        val listener = object : ResourceManager.DownloadListener {
            override fun onFailed(material: Material?, e: Exception?, platformError: PlatformError) {
                // Returns when the activity is destroyed or finishing. Only a live activity posts
                // the error task to the UI thread.
                if (!(!this@BeautyAndStickerActivity.isDestroyed && !this@BeautyAndStickerActivity.isFinishing)) {
                    return
                }
                this@BeautyAndStickerActivity.runOnUiThread(
                    StickerTask(
                        platformError,
                        this@BeautyAndStickerActivity,
                        material
                    )
                )
                // Dropping the position makes later refreshStickerItem calls for this material
                // no-ops.
                this@BeautyAndStickerActivity.stickerPositions.remove(material)
            }

            override fun onSuccess(material: Material?, path: String?) {
                if (!(!this@BeautyAndStickerActivity.isDestroyed && !this@BeautyAndStickerActivity.isFinishing)) {
                    return
                }
                // StickerReadyTask receives the downloaded path and runs on the UI thread, where
                // it can touch the list and the renderer state.
                this@BeautyAndStickerActivity.runOnUiThread(
                    StickerReadyTask(
                        this@BeautyAndStickerActivity, material, path
                    )
                )
            }

            override fun onStart(material: Material) {
                this@BeautyAndStickerActivity.runOnUiThread(
                    MaterialTaskRunnable(
                        this@BeautyAndStickerActivity,
                        material,
                        5
                    )
                )
            }
        }
        // downloadingIds stops duplicate downloads: a second tap on a material already in flight
        // does nothing, not even a row refresh. Nothing starts while ResourceManager.context is
        // null.
        if (ResourceManager.context != null && !ResourceManager.downloadingIds.contains(resource.id)) {
            ResourceManager.downloadingIds.add(resource.id)
            // The downloading flag is set only for materials not yet on disk. The row refresh that
            // follows shows that state.
            if (!ResourceManager.isDownloaded(resource)) {
                resource.setDownloading(true)
            }
            refreshStickerItem(this, resource)
            val callback = DownloadCallback(listener)
            // Runs in DownloadManager's scope on the main dispatcher. DownloadCallback passes
            // results to the listener above.
            DownloadManager.scope.launch(Dispatchers.Main) {
                DownloadManager.download(resource, callback)
            }
        }
    }

    /**
     * Moves the list highlight to pos, shows the title and tips, then shows or resets the upload
     * panel depending on whether the current material carries an extra key.
     */
    fun applySticker(item: StickerItem?, tab: Int, pos: Int) {
        effectFragment?.let { eff ->
            eff.fragmentList?.get(tab)?.let { eff2 ->
                (eff2 as StickerFragment).let { sticker ->
                    val adapter = sticker.adapter
                    if (adapter != null) {
                        val old: Int = sticker.selectedPosition
                        // Only the old and new rows are redrawn. For example, old 2 and pos 5
                        // notify rows 2 and 5, and choosing the selected row again changes
                        // nothing.
                        if (old != pos) {
                            sticker.selectedPosition = pos
                            adapter.notifyItemChanged(old)
                            sticker.adapter!!.notifyItemChanged(pos)
                        }
                    }
                }
            }
        }
        val tips = tipsView
        if (item != null && tips != null) {
            tips.show(item.title, null)
            // The toast appears only for non-empty tips. The tips view gets the title alone.
            if (!TextUtils.isEmpty(item.tips)) {
                val message = item.tips
                Toaster.show(message)
            }
        }
        // currentSticker reflects the choice made in onStickerSelected. It is null for the clear
        // entry, which leads to the reset branch.
        if (currentSticker != null) {
            // A non-empty extra key marks a sticker that accepts a user image, so its key becomes
            // the cache key for later textures.
            if (!TextUtils.isEmpty(currentSticker!!.material.extra.key)) {
                currentStickerKey = currentSticker!!.material.extra.key
                // The button list is rebuilt on every call. The first time it reaches the panel
                // through fragment arguments, afterwards through setItems and refresh.
                val buttons = UploadButtonList(this)

                if (this.selectUploadFragment == null) {
                    val uploadFragment = SelectUploadFragment()
                    var bundle = Bundle()
                    bundle.putSerializable("button_item_list", buttons)
                    uploadFragment.setArguments(bundle)
                    uploadFragment.listener = this
                    this.selectUploadFragment = uploadFragment
                } else {
                    (selectUploadFragment!!.adapter as SelectUploadRVAdapter).setItems(buttons)
                    selectUploadFragment!!.refresh()
                }

                // Panel y is the screen height minus the full board height minus 120 dp. Example:
                // 2400 px screen, 900 px board and 360 px for 120 dp at density 3 give a targetY
                // of 1140.
                val dp120_clip = ViewUtils.dpToPx(this.appContext, 120f).toInt()
                val targetY =
                    (resources.displayMetrics.heightPixels -
                            resources.getDimensionPixelSize(R.dimen.height_board_total) -
                            dp120_clip).toFloat()
                animateSelectUploadTo(targetY, animDuration)

                val fragment: Fragment? = this.selectUploadFragment
                val tag = selectUploadTag
                val fragmentManager =
                    getSupportFragmentManager()
                val ft = fragmentManager.beginTransaction()
                // The panel is added once under its tag and only shown later. commitNow makes the
                // change take effect before this method returns.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    ft.add(R.id.fl_select_upload, fragment!!, tag)
                        .show(fragment).commitNow()
                } else {
                    ft.show(fragment!!).commitNow()
                }

                // One Messenger is kept across stickers until resetSelectUpload drops it.
                if (this.messenger == null) {
                    this.messenger = Messenger(this.handler)
                }
            } else {
                // At this point currentStickerKey still holds the previous sticker's key, so the
                // reset clears that sticker's cached texture and hides the panel.
                resetSelectUpload()
            }
            // The type is stored for keyed and unkeyed materials alike.
            currentStickerType = currentSticker!!.material.extra.type
        } else {
            resetSelectUpload()
            currentStickerKey = null
            currentStickerType = null
        }

        // Uses requiredType 1, matching the sticker gate. A null item passes a null title, which
        // records nothing.
        recordTrailUse(if (item != null) item.title else null, 1)
    }

    /**
     * Records only when the user's group1 equals requiredType, the user is not a member, and the
     * title is one of the three trail titles. A missing user or group counts as group 0. Example:
     * no stored user with requiredType 0 gives group 0, which matches, and no membership, so a
     * trail title is recorded.
     */
    fun recordTrailUse(title: String?, requiredType: Int) {
        val userGroup = PrefsStore.user?.userGroup
        val group = userGroup?.group1 ?: 0
        val logValue = group == requiredType
        if (logValue) {
            val userEntity = PrefsStore.user
            val hasValidMembership = userEntity != null &&
                    ((!PrefsStore.ignoreVipInfo && PrefsStore.vipInfo!!.vip) ||
                            userEntity.isPermanent || !userEntity.isExpired)
            if (!hasValidMembership && title != null) {
                when (title) {
                    "招财猫" -> trailRecorder.record("code_trail_cat")
                    "夏天的风" -> trailRecorder.record("code_trail_wind")
                    "欢乐兔吃萝卜" -> trailRecorder.record("code_trail_carrot")
                    else -> Unit
                }
            }
        }
    }

    /**
     * Clears the current key's cache texture, drops the messenger and hides the panel. Callers
     * that also want the key forgotten null it after this call, so the clear still reaches the
     * right key.
     */
    fun resetSelectUpload() {
        if (this.currentStickerKey != null) {
            // 传入空缓冲区以清除缓存
            val bb = ByteBuffer.allocateDirect(0)

            if (!this.renderer.setRenderCacheTexture(
                    this.currentStickerKey,
                    bb,
                    0,    // width
                    0,    // height
                    0,    // stride
                    EffectsSDKEffectConstants.PixlFormat.RGBA8888,
                    EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0
                )
            ) {
                Logger.log("setRenderCacheTexture fail!!")
            }
        }

        // Without a messenger, the next keyed sticker gets a new one in applySticker.
        if (this.messenger != null) {
            this.messenger = null
        }

        // Returns when the panel was never created, so resetting before any keyed sticker only
        // clears the texture.
        val fragment =
            this.selectUploadFragment ?: return
        supportFragmentManager.beginTransaction().hide(fragment).commitNow()
    }

    override fun onBoardShown(currentTabInfo: BoardInfo?) {
        // Records trail use for non-members each time the board reports being shown while visible,
        // with requiredType 0 and the current title.
        if (boardVisible) {
            val entity = PrefsStore.user
            val isMember = entity != null &&
                    ((!PrefsStore.ignoreVipInfo && PrefsStore.vipInfo!!.vip) ||
                            entity.isPermanent || !entity.isExpired)
            if (!isMember) {
                recordTrailUse(currentTitle, 0)
            }
        }
        super.onBoardShown(currentTabInfo)
    }

    /**
     * Looks up the panel container id by its resource name at runtime, then animates its absolute
     * y over duration milliseconds.
     */
    fun animateSelectUploadTo(
        targetY: Float,
        duration: Int
    ) {
        val flSelectUploadY =
            resources.getIdentifier("fl_select_upload", "id", packageName)
        window.findViewById<View>(flSelectUploadY)
            .animate()
            .y(targetY)
            .setDuration(duration.toLong())
            .start()
    }

    /**
     * Moves the panel to the lower position, computed with height_board_bottom instead of
     * height_board_total, so it sits lower once the board is gone. It then hides the fragment with
     * the board animations and marks the board hidden.
     */
    fun hideBoard(fragment: Fragment?) {
        val dp120_clip = ViewUtils.dpToPx(this.appContext, 120f).toInt()

        val targetY =
            (resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(R.dimen.height_board_bottom) - dp120_clip).toFloat()

        animateSelectUploadTo(targetY, animDuration)

        if (fragment != null) {
            val fragmentManager =
                getSupportFragmentManager()
            val ft = fragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
            ft.hide(fragment).commitNow()
        }
        updateBoardState(false)
    }

    /**
     * Handles clicks from inside the effect board. The close icon hides the board; the default
     * icon clears effects, board selections, the sticker and the upload panel.
     */
    override fun onClickEvent(view: View?) {
        if (view == null) {
            return
        }
        if (view.id == R.id.iv_close_board) {
            hideBoard(this.effectFragment)
        } else if (view.id == R.id.img_default) {
            resetEffects()
            this.effectFragment?.reset()
            currentSticker = null
            // Runs before currentStickerKey is nulled, so the cached texture for that key is
            // cleared first.
            resetSelectUpload()
            currentStickerKey = null
            currentStickerType = null
        }
    }

    /**
     * Builds the board fragment on the first call only, with tabs from EffectTabList and sticker
     * data from a cached config file or the bundled sticker.json. Every call then shows it and
     * raises the upload panel.
     */
    fun showEffectBoard() {
        var fragment = this.effectFragment
        if (fragment == null) {
            fragment = EffectFragment()
            val ctx = this.appContext
            val sources = this.effectSources
            val builder = this.effectBuilder
            val effects = EffectTabList()
            fragment.effectSources = sources
            fragment.effectBuilder = builder
            // Without sources or a builder the fragment gets no tabs or children but is still
            // shown.
            if (sources != null && builder != null) {
                var stickerCategoryData: CategoryData? = null

                val resourceContext = ResourceManager.context
                if (resourceContext != null) {
                    val stickerId = "feature_sticker"
                    // The cache folder is assets/resource/config under the external files dir. It
                    // is created if missing so the later listFiles and writes have a target.
                    val configPath = File(
                        resourceContext.getExternalFilesDir("assets")!!.absolutePath + File.separator + "resource",
                        "config"
                    ).absolutePath
                    val configRoot = File(configPath)
                    if (!configRoot.exists()) {
                        configRoot.mkdirs()
                    }
                    val stickerConfigMd5: String? = ResourceManager.configMd5()

                    // A cached file is looked for only when a config hash is stored. The name
                    // prefix is feature_sticker-<versionName>, and the first matching file is
                    // used.
                    if (!TextUtils.isEmpty(stickerConfigMd5)) {
                        val fileNameFilter: String =
                            stickerId + "-" + AppUtils.getVersionName(resourceContext)
                        val configDir =
                            File(
                                File(
                                    resourceContext.getExternalFilesDir("assets")!!.absolutePath + File.separator + "resource",
                                    "config"
                                ).absolutePath
                            )
                        val files: Array<File> =
                            configDir.listFiles(ConfigFileFilter(fileNameFilter))!!
                        val configFile =
                            if (files.size > 0) files[0] else null

                        if (configFile != null) {
                            var json: kotlin.text.StringBuilder =
                                StringBuilder()
                            // Lines are joined without separators, which is enough for JSON. An
                            // exception leaves json with what was read so far, and that text is
                            // still parsed.
                            try {
                                val inputStream =
                                    FileInputStream(
                                        configFile
                                    )
                                val br =
                                    BufferedReader(
                                        InputStreamReader(
                                            inputStream,
                                            StandardCharsets.UTF_8
                                        ),
                                        8 * 1024
                                    )

                                var line: String?
                                while ((br.readLine().also { line = it }) != null) {
                                    json.append(line)
                                }
                                inputStream.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            stickerCategoryData = Gson().fromJson(
                                json.toString(),
                                CategoryData::class.java
                            )
                        }
                    }

                    // loadingKeys keeps two loads of the same key from overlapping. While the key
                    // is held, the bundled asset is skipped and the cached result, or null, is
                    // used.
                    if (!ResourceManager.loadingKeys.contains(stickerId)) {
                        ResourceManager.loadingKeys.add(stickerId)
                        val request: kotlin.text.StringBuilder =
                            StringBuilder()
                        try {
                            // Data parsed from the bundled asset replaces whatever the cached file
                            // produced. Empty asset content yields null.
                            val `is` = App.instance().assets.open("sticker.json")
                            val isr =
                                InputStreamReader(`is`)
                            val bufferedReader =
                                BufferedReader(isr)
                            var line: String?
                            bufferedReader.use {
                                while ((bufferedReader.readLine()
                                        .also { line = it }) != null
                                ) {
                                    request.append(line)
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val content: String = request.toString()
                        stickerCategoryData = if (!TextUtils.isEmpty(content)) {
                            Gson().fromJson(
                                content,
                                CategoryData::class.java
                            )
                        } else {
                            null
                        }

                        if (stickerCategoryData != null) {
                            TextUtils.isEmpty(stickerConfigMd5)
                            val jsonString: String =
                                Gson().toJson(
                                    stickerCategoryData,
                                    CategoryData::class.java
                                )
                            // The hash is taken over the re-serialized data, not the raw asset
                            // text, and compared with the stored config hash.
                            val md5: String =
                                Md5Utils.md5(jsonString)
                            val configDirM = File(
                                File(
                                    resourceContext.getExternalFilesDir("assets")!!.absolutePath + File.separator + "resource",
                                    "config"
                                ).absolutePath
                            )
                            val oldMd5: String? = ResourceManager.configMd5()

                            // On a changed hash, files matching the outdated filter for this
                            // version prefix are deleted and the data is written as
                            // feature_sticker-<versionName>-<md5>.json.
                            if (!TextUtils.equals(
                                    oldMd5,
                                    md5
                                )
                            ) {
                                Logger.log("config changed!")
                                Logger.log("old md5: $oldMd5")
                                Logger.log("new md5: $md5")
                                val filenamePrefix: String =
                                    "feature_sticker-" + AppUtils.getVersionName(resourceContext)

                                val oldFiles: Array<File> =
                                    configDirM.listFiles(OutdatedConfigFilter(filenamePrefix))!!
                                for (f in oldFiles) {
                                    f.delete()
                                }

                                var stream: FileOutputStream? = null
                                try {
                                    val path =
                                        File(
                                            configDirM,
                                            filenamePrefix + "-" + md5 + ".json"
                                        )
                                    // append is false, so an existing file with the same name is
                                    // overwritten.
                                    stream = FileOutputStream(path, false)
                                    stream.write(jsonString.toByteArray(StandardCharsets.UTF_8))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        stream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            ResourceManager.loadingKeys.remove(stickerId)
                        }
                    }
                }

                // The stored sticker data is what the sticker tabs below are built from.
                fragment.stickerData = stickerCategoryData
                // The same set is given to every BeautyFaceFragment below, so selections from all
                // beauty tabs land in one set that releaseEffects reads.
                fragment.selectedItems = HashSet()
                fragment.tabs = effects
                val children: MutableList<Fragment> =
                    ArrayList()
                val titles: MutableList<String> =
                    ArrayList()
                // Counts tabs in the same order children are added, so the index given to
                // StickerItemClickListener matches the position in fragmentList.
                var i = 0

                for (effect in fragment.tabs) {
                    val categoryId: Int = effect.id
                    if (categoryId == 393216) {
                        // 滤镜分类
                        val filter = FilterCategoryFragment()
                        // Filters come from the builder. The list refresh runs only when the
                        // recycler and adapter already exist.
                        filter.filters = builder.filterItems()
                        val recyclerView = filter.recyclerView
                        if (recyclerView != null && filter.adapter != null) {
                            recyclerView.scrollToPosition(0)
                            (filter.adapter as FilterRVAdapter).setItems(filter.currentItems())
                        }
                        filter.callback = fragment
                        children.add(filter)
                    } else if (categoryId == 917504) {
                        // 贴纸分类
                        val sticker = StickerFragment()
                        // A sticker tab is matched to category data by comparing its localized
                        // title with each CategoryTabItem title. With no match, items and the
                        // adapter list stay null.
                        val title: String? = ctx.getString(effect.titleRes)
                        val categoryData = fragment.stickerData
                        var stickers: ArrayList<StickerItem>? = null
                        if (categoryData != null) {
                            val tabs = categoryData.tabs
                            for (j in tabs.indices) {
                                val tab = categoryData.tabs[j] as CategoryTabItem
                                if (tab.title == title) {
                                    stickers = ArrayList<StickerItem>()
                                    // Position 0 is always this clear entry, so real materials
                                    // start at 1. That offset is why onTrailCountChanged redraws
                                    // rows 1 to 3.
                                    stickers.add(StickerItem("", "关闭", "", R.drawable.clear))
                                    for (m in tab.items) {
                                        stickers.add(StickerItem(m))
                                    }
                                    break
                                }
                            }
                        }
                        sticker.items = stickers
                        sticker.title = ctx.getString(effect.titleRes)
                        sticker.adapter = ItemViewRVAdapter(stickers, StickerAdapterCallback(sticker))
                        sticker.itemClickListener = StickerItemClickListener(fragment, i)
                        children.add(sticker)
                    } else {
                        // Any other category becomes a beauty tab filled with sources.itemsOf for
                        // that id.
                        val beauty = BeautyFaceFragment()
                        beauty.setItems(sources.itemsOf(effect.id))
                        beauty.selectedItems = fragment.selectedItems
                        beauty.callback = fragment
                        children.add(beauty)
                    }
                    // titles runs parallel to children, one entry per tab.
                    titles.add(ctx.getString(effect.titleRes))
                    i++
                }

                fragment.fragmentList = children
                fragment.titleList = titles
            }
            fragment.effectListener = this
            fragment.clickListener = this
            this.effectFragment = fragment
        }
        val fragmentId: Int = this.boardContainerId
        val tag: String = this.boardTag
        val fragmentManager =
            getSupportFragmentManager()
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
        // Adds the board once under boardTag and only shows it afterwards. commitNow makes it take
        // effect before the board state is updated.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            ft.add(fragmentId, fragment!!, tag).show(fragment)
                .commitNow()
        } else {
            ft.show(fragment!!).commitNow()
        }
        this.updateBoardState(true)

        val dp120_clip = ViewUtils.dpToPx(this.appContext, 120f).toInt()
        // Same upper position as in applySticker: screen height minus the full board height minus
        // 120 dp.
        val targetY =
                    (resources.displayMetrics.heightPixels -
                            resources.getDimensionPixelSize(R.dimen.height_board_total) -
                            dp120_clip).toFloat()

        animateSelectUploadTo(targetY, animDuration)
    }

    /**
     * img_open shows the board, img_default_activity performs the same reset as the board's
     * default icon, and img_setting builds the settings popup or closes it if open.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val viewId = v.id
        if (viewId == R.id.img_open) {
            showEffectBoard()
        } else if (viewId == R.id.img_default_activity) {
            resetEffects()
            this.effectFragment?.reset()
            currentSticker = null
            resetSelectUpload()
            currentStickerKey = null
            currentStickerType = null
        } else if (v.id == R.id.img_setting) {
            val hiddenMenu: SettingMenu = this.settingMenu
            // 隐藏不支持的分辨率选项
            val isArr = intArrayOf(480)
            for (i: Int in isArr.indices) {
                when (isArr[i]) {
                    480 -> {
                        hiddenMenu.rootView.findViewById<View>(R.id.rb_480).setVisibility(View.GONE)
                    }

                    720 -> {
                        hiddenMenu.rootView.findViewById<View>(R.id.rb_720).setVisibility(View.GONE)
                    }

                    1080 -> {
                        hiddenMenu.rootView.findViewById<View>(R.id.rb_1080).setVisibility(View.GONE)
                    }
                }
            }
            val availableSettings: MutableList<SettingMenu.Option> =
                ArrayList()
            val source = this.imageSource
            if (source is CameraSourceImpl) {
                // 相机支持 1920x1080 预览时才提供分辨率设置
                val sizes: List<IntArray?>? = source.cameraProxy.camera.getPreviewSizes()
                // The resolution option needs an exact 1920x1080 preview size. It is also withheld
                // while the lipstick or hair-dye feature is active.
                var supported1080 = false
                if (sizes != null && sizes.size > 0) {
                    for (size in sizes) {
                        if (size != null && size.size == 2 && size[0] == 1920 && size[1] == 1080) {
                            supported1080 = true
                        }
                    }
                }
                if (supported1080 && this.currentFeatureKey != this.lipstickFeature && this.currentFeatureKey != this.hairDyeFeature) {
                    availableSettings.add(SettingMenu.Option.RESOLUTION)
                }
            }
            // The beauty switch is offered only for those two features. The performance option is
            // added in every case.
            if (this.currentFeatureKey != null && (this.currentFeatureKey == this.lipstickFeature || this.currentFeatureKey == this.hairDyeFeature)) {
                availableSettings.add(SettingMenu.Option.BEAUTY)
            }
            availableSettings.add(SettingMenu.Option.PERFORMANCE)
            val menu: SettingMenu = this.settingMenu
            val options = availableSettings.toTypedArray()
            menu.listener = this.settingCallback
            var hasResolution = false
            for (option in options) {
                when (option) {
                    SettingMenu.Option.BEAUTY -> {
                        menu.rootView.findViewById<View>(R.id.rl_beauty).setVisibility(View.VISIBLE)
                        val switchView = menu.rootView.findViewById<SwitchView>(R.id.sw_beauty)
                        switchView.setOpened(menu.settings.beautyOn)
                        switchView.setOnClickListener(SwitchClickListener(switchView))
                        switchView.setOnStateChangedListener(BeautySwitchListener(menu))
                    }

                    SettingMenu.Option.RESOLUTION -> {
                        menu.rootView.findViewById<View>(R.id.rl_resolution).setVisibility(View.VISIBLE)
                        val group = menu.rootView.findViewById<RadioGroup>(R.id.rg_resolution)
                        // A resolution width of 640, 1280 or 1920 checks the matching button. Any
                        // other width leaves the group unchecked.
                        when (menu.settings.resolution.x) {
                            640 -> group.check(R.id.rb_480)
                            1280 -> group.check(R.id.rb_720)
                            1920 -> group.check(R.id.rb_1080)
                        }
                        group.setOnCheckedChangeListener(ResolutionCheckedListener(menu))
                        hasResolution = true
                    }

                    else -> Unit
                }
            }
            // Hides the row when resolution is not offered, so a row made visible by an earlier
            // opening does not linger.
            if (!hasResolution) {
                menu.rootView.findViewById<View>(R.id.rl_resolution).setVisibility(View.GONE)
            }
            // The arrow offset is the anchor's left edge plus half its width minus the popup
            // margin. Example: left 900, width 120, margin 24 gives 936.
            val widthToImg = v.left
            val screenWidthBackground: Int =
                widthToImg + v.width / 2 - menu.context.resources
                    .getDimensionPixelSize(R.dimen.popwindow_margin)
            val popup = menu.popup
            val arrowOffset = screenWidthBackground.toFloat()
            // A second click while the popup is open dismisses it instead of showing it again.
            if (!popup.isShowing) {
                val bubble = popup.bubbleLayout
                bubble.arrowPosition = arrowOffset
                bubble.arrowDirection = 1
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                val margin = popup.context.resources
                    .getDimensionPixelSize(R.dimen.popwindow_margin)
                // On-screen y of the anchor's bottom edge, from getLocationOnScreen.
                val anchorBottom = v.height + location[1]
                val activity = popup.context as Activity
                val rect = Rect()
                val window: Window = activity.window
                window.decorView.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                // 以锚点底部为准，扣除内容区域与可见区域顶部的偏差
                popup.showAtLocation(
                    v, 0, margin,
                    anchorBottom - Math.abs(window.findViewById<View>(android.R.id.content).top - top)
                )
            } else {
                popup.dismiss()
            }
        }
    }

    override fun onReset() = Unit

    override fun onShowTips(title: String?, tips: String?) {
        tipsView?.show(title, tips)
    }

    override fun onTrailCountChanged(count: Int, key: String) {
        // Stores the new count in the user's counter map, then redraws the matching row in the
        // sticker tab titled tab_sticker1. Rows 1 to 3 follow the clear entry at position 0.
        PrefsStore.user?.counter?.put(key, count)
        val fragments = effectFragment?.fragmentList ?: return
        for (fragment in fragments) {
            if (fragment is StickerFragment && fragment.title == getString(R.string.tab_sticker1)) {
                when (key) {
                    "code_trail_cat" -> fragment.adapter!!.notifyItemChanged(1)
                    "code_trail_wind" -> fragment.adapter!!.notifyItemChanged(2)
                    "code_trail_carrot" -> fragment.adapter!!.notifyItemChanged(3)
                }
            }
        }
    }

    /**
     * The gallery button opens the picker with request code 257, which onActivityResult checks.
     * Other buttons decode their drawable and store it as the cache texture for currentStickerKey,
     * hiding the board only when the renderer accepts it.
     */
    override fun onButtonClicked(item: ButtonItem) {
        if (item.icon == selectUploadIcon) {
            // 打开相册
            val list = ChoosePictureActivity.createIntent(this)
            startActivityForResult(list, 257)
        } else {
            var result: Boolean
            val bitmap: Bitmap? = BitmapFactory.decodeResource(
                this.resources, item.icon
            )
            if (bitmap != null) {
                // Same buffer layout as the Handler path: byteCount bytes and a stride of width *
                // 4.
                val bb = ByteBuffer.allocateDirect(bitmap.byteCount)
                bitmap.copyPixelsToBuffer(bb)

                //设置bitmap进入缓存
                result = this.renderer.setRenderCacheTexture(
                    this.currentStickerKey,
                    bb,
                    bitmap.width,
                    bitmap.height,
                    bitmap.width * 4,
                    EffectsSDKEffectConstants.PixlFormat.RGBA8888,
                    EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0
                )

                if (!result) {
                    Logger.log("setRenderCacheTexture fail!!")
                }
            } else {
                // A drawable that fails to decode counts as a failure, so the board stays open.
                result = false
            }

            if (result) {
                hideBoard(effectFragment)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker request made in onButtonClicked is handled, and only when the result is
        // RESULT_OK with an imageMedia extra.
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                val selectList: LocalMedia? = data?.getParcelableExtra<LocalMedia?>(
                    "imageMedia"
                )
                // 结果回调
                if (selectList != null) {
                    // A zero width or height is filled from the file's measured size, but only for
                    // image MIME types.
                    if (selectList.getWidth() == 0 || selectList.getHeight() == 0) {
                        if (PictureMimeType.isHasImage(selectList.getMimeType())) {
                            val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(
                                App.instance(),
                                selectList.path
                            )
                            selectList.setWidth(
                                imageExtraInfo.getWidth()
                            )
                            selectList.setHeight(
                                imageExtraInfo.getHeight()
                            )
                        }
                    }
                    Logger.debug(
                        "文件名: " + selectList.fileName
                    )
                    Logger.debug(
                        "是否压缩:" + selectList.isCompressed()
                    )
                    Logger.debug(
                        "压缩:" + selectList.compressPath
                    )
                    Logger.debug(
                        "初始路径:" + selectList.path
                    )
                    Logger.debug(
                        "绝对路径:" + selectList.realPath
                    )
                    Logger.debug(
                        "是否开启原图:" + selectList.isOriginal
                    )
                    Logger.debug(
                        "原图路径:" + selectList.originalPath
                    )
                    Logger.debug(
                        "沙盒路径:" + selectList.sandboxPath
                    )
                    Logger.debug(
                        "原始宽高: " + selectList.width + "x" + selectList.height
                    )
                    Logger.debug(
                        "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(selectList.size)
                    )
                    // Decodes a sampled bitmap from realPath with 800 and 800 as the bounds,
                    // keeping memory use down before the pixels are copied into a direct buffer.
                    val bitmap: Bitmap? = BitmapUtils.decodeSampledBitmap(selectList.realPath, 800, 800)

                    // A null or recycled bitmap stops here with a toast, so the Handler never
                    // receives an unusable image.
                    if (bitmap == null || bitmap.isRecycled()) {
                        Toaster.show("failed to get image")
                        return
                    }
                    // Set in onCreate, so it is present for any result delivered to a created
                    // activity.
                    val handler: Handler = this.handler!!

                    //使用messenger传递msg
                    val msg: Message = handler.obtainMessage(1, bitmap)
                    msg.replyTo = messenger
                    msg.sendToTarget()
                }
            }
        }
    }

    override fun onIntensityChanged(intensity: Float) {
        // queueEvent runs the task on the GL thread, so intensity changes reach the renderer on
        // the thread that owns its context.
        glSurfaceView?.queueEvent(IntensityTask(this, intensity))
    }

    override fun onItemsChanged(effect: Set<EffectItem?>?) {
        // Changes to the item set and to single items are also queued on the GL thread, keeping
        // all renderer updates there in order.
        glSurfaceView?.queueEvent(ActivityTaskRunnable(this, effect, 4))
    }

    override fun onItemChanged(item: EffectItem) {
        glSurfaceView?.queueEvent(ItemUpdateTask(item, this, 1))
    }

    override fun onEffectKeyChanged(key: String?) {
        glSurfaceView?.queueEvent(DispatchRunnable(this, key, 2))
    }

    override fun getEffectMode(): Int = 2

    override fun showLoading() = Unit

    override fun showError() = Unit

    override fun hideLoading() = Unit

    override fun onMessageReceived(type: Int, arg1: Int, arg2: Int, message: String?) {
        val bitmap: ByteBuffer?
        if (type == 69 && (message != null && message.isNotEmpty())) {
            val renderer = this.renderer
            val width = this.previewWidth
            val height = this.previewHeight

            // Sized for 4 bytes per preview pixel: 1280x720 needs 3,686,400 bytes. A nonzero
            // return from getCapturedImageWithKey passes a null buffer to CaptureResult.
            val imageBuffer = ByteBuffer.allocateDirect(width * height * 4)
            val info = BefPublicDefine.BefCapturedImageInfo()

            // The captured image is read into imageBuffer using the preview size read just above.
            if (renderer.renderManager.getCapturedImageWithKey(message, imageBuffer, info) != 0) {
                bitmap = null
            } else {
                bitmap = imageBuffer
            }

            val captureResult = CaptureResult(
                bitmap,
                this.previewWidth,
                this.previewHeight
            )
            // The result is handed to the UI thread, since this callback may arrive off the main
            // thread.
            this.runOnUiThread(DeferredTaskRunnable(captureResult, this, 4))
        }
    }
}
