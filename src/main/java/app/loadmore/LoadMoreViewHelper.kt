/*
 * Shows exactly one of four views in a load-more row to match a LoadMoreStatus. Subclasses say
 * where each view is found in the holder, and setLoadMoreStatus makes the matching one VISIBLE and
 * the other three GONE.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreViewHelper {

    /**
     * 根据加载更多状态，显示相对应的View，隐藏其他View
     */
    fun setLoadMoreStatus(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        // Each branch sets all four views, so nothing shown for an earlier status stays visible.
        when (loadMoreStatus) {
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)

            }
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
        }
    }

    fun setViewVisible(view: View, visibility: Boolean) {
        // GONE, not INVISIBLE, so hidden views take no layout space.
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    abstract  fun getLoadingView(holder: BaseViewHolder): View

    abstract  fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract  fun getLoadFailView(holder: BaseViewHolder): View
}
