/*
 * Shows the result page after a picture or video is saved. It first resolves the saved file's path
 * from the launching intent, then needs a common config before rendering. The config comes from
 * the MMKV cache when present and from the network otherwise. When neither is available, a
 * no-network panel is shown instead. showData then previews the file: a Glide bitmap for file type
 * 1, or, for type 2, a VideoPlayThread started once the TextureView's surface exists. The surface
 * callbacks own the Surface and the thread, and onDestroy interrupts the thread.
 */
package com.qb.camera.module.camera.ui

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import bean.UserState
import click.ClickHelper
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.databinding.ActivitySavePictureResultBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.home.ui.MainActivity
import com.shuke.qwqpa.R
import com.umeng.socialize.UMShareAPI
import contract.SavePictResultView
import network.RetrofitClient
import observer.ResponseObserver
import presenter.CommonConfigCallback
import presenter.SavePictResultPresenter
import result.ResultImageTarget
import storage.SettingsHolder
import tip.Toaster
import track.EventTracker
import util.JsonUtil
import util.NetworkUtil
import util.VideoPlayThread

/**
 * @desc 保存照片结果页
 */
class SavePictureResultActivity :
    BaseActivity<ActivitySavePictureResultBinding, SavePictResultPresenter>(),
    SavePictResultView, TextureView.SurfaceTextureListener {

    companion object {
        /**
         * Builds the launch intent for a saved picture. The uri goes under result_uri, and the
         * file type is fixed at 1, so this builder never sets the video type 2.
         */
        fun createIntent(context: Context?, uri: Uri) : Intent {
            return Intent(context, SavePictureResultActivity::class.java).apply {
                putExtra("result_uri", uri)
                putExtra("result_file_type", 1)
            }
        }
    }

    /**
     * Local path of the saved file. It stays null when the intent carries neither a uri nor a
     * path, and then no preview is shown.
     */
    private var filePath : String? = null
    private var resultSurface : Surface? = null
    /**
     * Plays the saved video into resultSurface and is created only when the texture becomes
     * available.
     */
    private var saveWorker : VideoPlayThread? = null
    /**
     * A value of 1 selects the picture branch of showData and 2 the video branch. Any other value
     * shows no preview, and 1 is the default when the extra is missing.
     */
    private var fileType = 1

    override fun getViewBinding(): ActivitySavePictureResultBinding {
        return ActivitySavePictureResultBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(bundle: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        setTitleText(getString(R.string.save_picture_title_text))

        // 行为采集 展示结果页
        EventTracker.onEvent("result_page", "", "")

        // A result_uri takes precedence over result_file_path.
        fileType = intent.getIntExtra("result_file_type", 1)
        val fileUri = intent.getParcelableExtra<Uri>("result_uri")
        val filePathStr = intent.getStringExtra("result_file_path")
        if (fileUri != null) {
            // The uri is resolved to a file path through the MediaStore DATA column. When the
            // query returns no cursor, the uri's own path is used.
            var cursor : Cursor? = managedQuery(fileUri, arrayOf(MediaStore.Images.Media.DATA), null,
                null, null) ?: null
            var path : String? = null
            if (cursor == null)
                path = fileUri.path
            else {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first row of the query is read; with none, the uri's own path is used.
                path = if (cursor.moveToFirst()) cursor.getString(columnIndex) else fileUri.path
            }
            filePath = path
        } else if (filePathStr != null) {
            filePath = filePathStr
        }

        // click
        ClickHelper.onClick(binding.homeIv) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // Starts in the content state, which the offline branch below may switch to the no-network
        // panel.
        binding.noNetworkLl.visibility = View.GONE
        binding.savePicResultMsv.visibility = View.VISIBLE

        binding.continueSharePanel.root.visibility = View.VISIBLE

        // 请求公共配置信息
        var commonRet = SettingsHolder.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
        // The no-network panel appears only when there is no cached config and no network, so a
        // cached config lets the page work offline.
        if (TextUtils.isEmpty(commonRet) && !NetworkUtil.isNetworkAvailable()) {
            binding.savePicResultMsv.visibility = View.GONE
            binding.continueSharePanel.root.visibility = View.GONE
            binding.noNetworkLl.visibility = View.VISIBLE
            Toaster.show(getString(R.string.common_network_offline))
        } else {
            val presenter = mPresenter
            // Loading proceeds only while the presenter still has a view attached. Otherwise the
            // page keeps the state set above.
            if (presenter.view != null) {
                presenter.view?.showLoading()
                val config = SettingsHolder.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
                if (!TextUtils.isEmpty(config)) {
                    // 使用缓存的公共配置
                    presenter.view?.showData(JsonUtil.fromJson(config, UserState::class.java))
                    presenter.view?.hideLoading()
                } else {
                    val callback = CommonConfigCallback(presenter)
                    RetrofitClient.instance.getApiService().getCommonConfig()
                        .subscribe(ResponseObserver(callback))
                }
            }
        }
    }

    override fun createPresenter(): SavePictResultPresenter {
        return SavePictResultPresenter()
    }

    override fun showLoading() {
        binding.savePicResultMsv.showLoading()
    }

    /**
     * Nothing is needed here, because showData and showError replace the loading state themselves.
     */
    override fun hideLoading() {
    }

    override fun showData(data: UserState?) {
        // A UserState with an empty homeConfig counts as no data. In that case the preview and
        // click handlers below are never set up.
        if( data == null || data.homeConfig.isEmpty() ) {
            binding.savePicResultMsv.showEmpty()
            binding.continueSharePanel.root.visibility = View.GONE
            return
        } else {
            binding.savePicResultMsv.showContent()
            binding.continueSharePanel.root.visibility = View.VISIBLE
        }

        // Showing a preview requires a path. With filePath null, only the state view and the
        // buttons are set up.
        if (fileType == 1 && filePath != null) {
            binding.savePicHeader.imgResultPict.visibility = View.VISIBLE
            binding.savePicHeader.hintTv.text = getString(R.string.save_picture_subtitle_text)

            // The loaded bitmap is delivered to a ResultImageTarget that is given this activity.
            val request = Glide.with(this).asBitmap().load(filePath!!)
            request.into(ResultImageTarget(this@SavePictureResultActivity))
        } else if (fileType == 2 && filePath != null) {
            binding.savePicHeader.resultTextureView.visibility = View.VISIBLE
            // Playback does not start here but in onSurfaceTextureAvailable, once the TextureView
            // has a surface.
            binding.savePicHeader.resultTextureView.surfaceTextureListener = this
            binding.savePicHeader.hintTv.text = getString(R.string.save_video_subtitle_text)
        }

        // Closes this page, which returns to the previous screen on the back stack.
        ClickHelper.onClick(binding.continueSharePanel.continueMakeTv) {
            Toaster.show("结果页点击 继续制作")
            finish()
        }

        ClickHelper.onClick(binding.continueSharePanel.shareQQTv) {
            Toaster.show("结果页点击 QQ")

        }

        ClickHelper.onClick(binding.continueSharePanel.shareWechatTv) {
            Toaster.show("结果页点击 微信")

        }
    }

    override fun showError() {
        binding.savePicResultMsv.showError()
        binding.continueSharePanel.root.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI so that share flows opened from this page
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the video thread if one was started; picture results never create one.
        saveWorker?.interrupt()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The listener is attached only in the video branch of showData after filePath was checked
        // non-null, so let yields a worker and the !! below holds. The Surface is released in
        // onSurfaceTextureDestroyed.
        resultSurface = Surface(surfaceTexture)
        saveWorker = filePath?.let {
            VideoPlayThread(resultSurface!!, binding.savePicHeader.resultTextureView, it)
        }
        saveWorker!!.start()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Stops playback; it starts again on a new surface when the texture is available again.
        saveWorker?.interrupt()
        resultSurface?.release()
        resultSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself, and nothing may
        // render into it afterwards.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
