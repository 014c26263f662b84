/*
 * Shows a photo-repair example screen. An example image is loaded with Glide, wrapped in a
 * horizontal ClipDrawable and swept by an endlessly repeating animator, while the button routes
 * members to picture selection and everyone else to the pay page. The layout is bound by hand in
 * getViewBinding, and the binding property casts what getBinding returns to the concrete type on
 * each access. Storage permission goes through EasyPermissions under code 1024, and the waiting
 * template id is kept in pendingTemplateId until a grant arrives through the annotated method or
 * onActivityResult. The animator is shared between the image-load callback that creates it and
 * onDestroy, which cancels it.
 */
package com.qb.camera.module.compose.ui

import app.handlers.ClipAnimatorListener
import app.handlers.ClipUpdateListener

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import click.ClickHelper
import util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.App
import com.qb.camera.databinding.ActivityPhotoRepairBinding
import com.qb.camera.databinding.ItemTemplateCategoryBinding
import com.qb.camera.databinding.ToolbarLayoutSaveResultBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.shuke.qwqpa.R
import com.umeng.analytics.MobclickAgent
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import app.config.PrefsStore

import image.loadRoundedImage

import effect.TouchEffects

import storage.SettingsHolder
import model.TemplateCategory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import event.FinishEvent

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.log.Logger

import presenter.PhotoRepairPresenter

import contract.PhotoRepairView
import entity.ProgressData

class PhotoRepairActivity : BaseActivity<ViewBinding, BasePresenter>(), PhotoRepairView,
    EasyPermissions.PermissionCallbacks {

    /**
     * Created only when the example image finishes loading, so it stays null if the load fails.
     */
    var animator: ValueAnimator? = null
    /**
     * Both permissions are treated as one set: hasPermissions needs all of them, and
     * requestPermissions asks for them in one prompt.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Carries the template id across a permission prompt so the grant paths can resume with it; it
     * is empty until a request has been made.
     */
    var pendingTemplateId: String = ""

    /**
     * With permission held, the chooser starts with this template and an empty category id, and
     * this screen closes; otherwise the id is saved and the request goes out under code 1024,
     * whose grant later runs grantedPicture.
     */
    fun openPictureChooser(templateId: String) {
        if (EasyPermissions.hasPermissions(this, *storagePermissions)) {
            val intent = Intent(this, ChoosePictureActivity::class.java)
            intent.putExtra("templateId", templateId)
            intent.putExtra("templateCategoryId", "")
            startActivity(intent)
            finish()
        } else {
            pendingTemplateId = templateId
            EasyPermissions.requestPermissions(
                this,
                "请允许获取以下权限，否则功能无法正常使用",
                1024,
                *storagePermissions
            )
        }
    }

    override fun createPresenter(): BasePresenter {
        return PhotoRepairPresenter()
    }

    /**
     * These presenter callbacks have empty bodies, so compose and upload reports leave this screen
     * unchanged.
     */
    override fun onProgress(data: ProgressData) {

    }

    override fun onUploadStart() {
    }

    override fun onComposeError(message: String) {
    }

    override fun onUploadComplete() {
    }

    override fun onUploadError(message: String) {
    }

    override fun onComposeComplete() {
    }

    override fun onComposeCancel() {

    }

    // Binds the layout by hand and reports the first required view that is missing.
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_photo_repair, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view; if imgFront is absent, the nesting stops with missingId equal to
        // R.id.imgFront.
        var missingId = R.id.btn
        val btn = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btn)
        if (btn != null) {
            missingId = R.id.imgBehind
            val imgBehind = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBehind)
            if (imgBehind != null) {
                missingId = R.id.imgFront
                val imgFront = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgFront)
                if (imgFront != null) {
                    missingId = R.id.line
                    val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                    if (line != null) {
                        // The toolbar id comes from another module's R class; the toolbar is bound
                        // from the view found here, but its binding object is not kept.
                        missingId = com.qb.report.R.id.title
                        val title = ViewBindings.findChildViewById<View>(view, com.qb.report.R.id.title)
                        if (title != null) {
                            ToolbarLayoutSaveResultBinding.bind(title)
                            missingId = R.id.tvBack
                            val tvBack = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBack)
                            if (tvBack != null) {
                                missingId = R.id.tvFront
                                val tvFront = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFront)
                                if (tvFront != null) {
                                    missingId = R.id.tvSubTitle
                                    // tvSubTitle and tvTitle are only checked for presence;
                                    // neither is passed to the binding constructor.
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubTitle) != null) {
                                        missingId = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                            return ActivityPhotoRepairBinding(
                                                view as ConstraintLayout, btn, imgBehind,
                                                imgFront, line, tvBack, tvFront
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name puts the missing view into the
        // exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val binding: ActivityPhotoRepairBinding
        get() = getBinding() as ActivityPhotoRepairBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For code 16061 the chooser opens with the saved template id only if both storage
        // permissions are now held; other request codes get nothing beyond the base handling.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(
                    this,
                    *storagePermissions
                )
            ) {
                openPictureChooser(pendingTemplateId)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText("照片修复")
        if (PrefsStore.isLoggedIn && (!TextUtils.isEmpty("UMENG_APPKEY_PLACEHOLDER") || !TextUtils.isEmpty(
                "UMENG_APPKEY_PLACEHOLDER"
            ))
        ) {
            MobclickAgent.onEvent(App.getContext(), "old_photo_page")
            Logger.log("um eventId：old_photo_page")
        }
        // White status bar with dark icons, with the content fitted to the system windows.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        TouchEffects.applyPressEffect(binding.btn)
        ClickHelper.onClick(binding.btn) {
            if (PrefsStore.isLoggedIn && (!TextUtils.isEmpty("UMENG_APPKEY_PLACEHOLDER") || !TextUtils.isEmpty(
                    "UMENG_APPKEY_PLACEHOLDER"
                ))
            ) {
                MobclickAgent.onEvent(App.getContext(), "old_photo_but_click")
                Logger.log("um eventId：old_photo_but_click")
            }
            // Falls back to the user stored in MMKV when none is cached; if the store itself is
            // null, the user stays null and the click ends on the pay page.
            if (PrefsStore.user == null) {
                PrefsStore.user = SettingsHolder.mmkv?.decodeObject(UserEntity::class.java)
            }
            // Members go straight to picking a photo; everyone else is sent to the pay page.
            if (PrefsStore.isLoggedIn) {
                val user = PrefsStore.user
                // A member needs a user plus any one of these: VIP info that is not ignored and is
                // marked vip, a permanent account, or an account not yet expired. With
                // ignoreVipInfo true, an expired non-permanent user is sent to pay, while the same
                // user with isExpired false goes to the chooser.
                val isVip = user != null &&
                        ((!PrefsStore.ignoreVipInfo && PrefsStore.vipInfo!!.vip) ||
                                user.isPermanent || !user.isExpired)
                if (isVip) {
                    val intent = ChoosePictureActivity.newIntent(this, "lzpxf")
                    startActivity(intent)
                    finish()
                    return@onClick
                }
            }
            // This screen is not finished on this path, so backing out of the pay page returns
            // here.
            val intent = Intent(this, ChoosePayActivity::class.java)
            intent.putExtra("from", 2)
            startActivity(intent)
        }

        // Both images are made square at the full screen width, 1080 by 1080 on a 1080-pixel-wide
        // screen, matching the animator range built from the same width.
        binding.imgBehind.layoutParams.apply {
            width = ViewUtils.screenWidth()
            height = ViewUtils.screenWidth()
        }.also { binding.imgBehind.requestLayout() }

        binding.imgFront.layoutParams.apply {
            width = ViewUtils.screenWidth()
            height = ViewUtils.screenWidth()
        }.also { binding.imgFront.requestLayout() }

        Glide.with(this)
            .load(R.drawable.ic_photo_repair_example_new)
            .apply(RequestOptions().transform(CenterCrop()))
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Only a slice anchored at the start edge is drawn, and its width follows the
                    // drawable's level, which starts at 0 and shows nothing until it is changed.
                    val clipDrawable = ClipDrawable(
                        resource, Gravity.START,
                        ClipDrawable.HORIZONTAL
                    )
                    binding.imgBehind.setImageDrawable(clipDrawable)

                    // Sweeps the clip of the example image back and forth across its width.
                    val width = ViewUtils.screenWidth().toFloat()
                    // With three values and a linear interpolator, each half takes 2500 ms. On a
                    // 1080-pixel screen the value climbs from 0 to 1080 and falls back to 0, and
                    // repeatCount -1 restarts it without end.
                    animator = ValueAnimator.ofFloat(0f, width, 0f).also {
                        it.duration = 5000
                        it.repeatCount = -1
                        it.interpolator = LinearInterpolator()
                        it.addUpdateListener(ClipUpdateListener(width, clipDrawable, this@PhotoRepairActivity))
                        it.addListener(ClipAnimatorListener(this@PhotoRepairActivity, clipDrawable))
                    }
                    animator?.start()
                    // The clip drawable is already set, so the target is not to show the plain image.
                    return true
                }

                // Returning false lets Glide handle the failure on the target as usual, and no
                // animator is created.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
            })
            .into(binding.imgBehind)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun onComposeStart() {
    }

    override fun showTemplateCategories(data: List<TemplateCategory>) {
    }

    /**
     * Any posted FinishEvent closes this screen, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFinish(event: FinishEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless animation, whose listeners hold references to this activity.
        animator?.cancel()
    }

    /**
     * Binds template categories into banner items: c returns the item layout and b fills each
     * item.
     */
    class Adapter : BaseBannerAdapter<TemplateCategory>() {
        override fun c(): Int {
            return R.layout.item_template_category
        }

        override fun b(holder: BaseViewHolder<TemplateCategory>, data: TemplateCategory, position: Int) {
            val binding = ItemTemplateCategoryBinding.bind(holder.itemView)
            // The first position shows firstItemView in place of the image view, though the image
            // is still loaded into img while it is hidden.
            if (position == 0) {
                binding.img.visibility = View.GONE
                binding.firstItemView.visibility = View.VISIBLE
            } else {
                binding.firstItemView.visibility = View.GONE
                binding.img.visibility = View.VISIBLE
            }
            loadRoundedImage(data.getImage(), binding.img, 10f)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Passing the result on lets EasyPermissions call onPermissionsDenied or the
        // @AfterPermissionGranted method for the matching code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The rationale depends on the request code: 1024 is the storage request made here, 1025
        // has its own text, and any other code gets an empty rationale. The settings dialog is
        // shown on every denial.
        val hint = when (requestCode) {
            1025 -> "开启相机、相册权限，即可开始拍摄"
            1024 -> "开启相册权限，即可开始美化照片"
            else -> ""
        }
        AppSettingsDialog.Builder(this)
            .setTitle("权限未开启")
            .setRationale(hint)
            .setPositiveButton("去开启")
            .build().show()
    }

    /**
     * EasyPermissions runs this once every permission of request 1024 is granted;
     * openPictureChooser then finds the permission held and starts the chooser with the saved id.
     */
    @AfterPermissionGranted(1024)
    private fun grantedPicture() {
        openPictureChooser(pendingTemplateId)
    }

    companion object
}
