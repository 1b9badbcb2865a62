package com.pelvatix.streamtv.mobile.uicomponents.viewmore

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.network.Result
import app.page.PageViewModel
import app.page.data.PageSize
import app.ui.card.RailAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemListener
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.Content
import kotlinx.coroutines.launch
import tile.type.TileType

/**
 * The whole of one rail in a grid (a rail's "view more" card). It is started with the extras
 * component_id, component_title, client_tag and show_filters, and loads the rail's contents one page
 * at a time as the grid scrolls to its end. The purchases and rentals rail (client tag PNR) is read
 * from its own endpoint. A tap on a card opens the content as a tap on a rail's card does.
 */
class ViewMoreActivity : BaseActivity(), ItemListener {

    private val pageViewModel by lazy { createViewModel(PageViewModel::class.java) }

    private lateinit var adapter: RailAdapter<Content, BaseViewHolder<Content, ItemListener>>
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorView: FullScreenErrorView

    private val contents = arrayListOf<Content>()
    private var componentId = ""
    private var clientTag = ""

    /** The page to ask for next; -1 once the last page has arrived. */
    private var nextPageIndex = 0
    private var loading = false

    override fun getClassTag(): String = "ViewMoreActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_more)

        componentId = intent.getStringExtra("component_id").orEmpty()
        clientTag = intent.getStringExtra("client_tag").orEmpty()
        findViewById<TextView>(R.id.tv_view_more_title)!!.text = intent.getStringExtra("component_title")
        findViewById<View>(R.id.btn_view_more_back)!!.setOnClickListener { finish() }

        progressBar = findViewById(R.id.pb_view_more)!!
        errorView = findViewById(R.id.view_more_error_view)!!
        recyclerView = findViewById(R.id.rv_view_more)!!
        recyclerView.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.rail_cards_span_count))
        adapter = RailAdapter<Content, BaseViewHolder<Content, ItemListener>>(this, this)
        adapter.setListType(TileType.Standard)
        adapter.setItems(contents)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // One row before the end, the next page is asked for.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                if (layoutManager.findLastVisibleItemPosition() >= contents.size - layoutManager.spanCount) {
                    loadNextPage()
                }
            }
        })
        loadNextPage()
    }

    private fun loadNextPage() {
        if (loading || nextPageIndex < 0 || componentId.isEmpty()) return
        loading = true
        progressBar.visibility = View.VISIBLE
        val pageIndex = nextPageIndex
        lifecycleScope.launch {
            val result = if (clientTag.startsWith("PNR", ignoreCase = true)) {
                pageViewModel.pageDataRepository.getPagedComponents(componentId, pageIndex, PageSize.PagingPageSize, isViewMore = true)
            } else {
                pageViewModel.pageDataRepository.getComponents(componentId, pageIndex, PageSize.PagingPageSize, null)
            }
            loading = false
            progressBar.visibility = View.GONE
            showPage(result)
        }
    }

    private fun showPage(result: Result<ComponentResponseList>) {
        val response = (result as? Result.Success<ComponentResponseList>)?.data?.responses?.firstOrNull()
        if (response == null) {
            Logger.logAssert(message = "ViewMoreActivity page $nextPageIndex of $componentId failed with code ${result.code}")
            // A failed first page leaves nothing to show, so the error takes the screen; a failed
            // later page keeps the loaded cards and is asked for again on the next scroll.
            if (contents.isEmpty()) {
                val error = StvError(EventCode.CONTENT_BY_COMPONENT_ID.value, result.code.toString()).resolveEumData()
                errorView.showError(error.getTitleHtml(), error.messageHtml, getString(R.string.error_try_again), null) {
                    errorView.visibility = View.GONE
                    loadNextPage()
                }
            }
            return
        }
        val newContents = response.contents.orEmpty()
        contents.addAll(newContents)
        // The service gives the next page index, or -1 after the last page; without one, a page
        // shorter than asked for is the last.
        nextPageIndex = response.pageIndex
            ?: if (newContents.size < PageSize.PagingPageSize.value) -1 else nextPageIndex + 1
        adapter.setItems(ArrayList(contents))
    }

    override fun loadComponent(position: Int) {
        loadNextPage()
    }

    override fun onRefreshComponent(position: Int) {
        loadNextPage()
    }

    override fun onViewMoreClicked(position: Int?) {
        // The grid already shows the whole rail.
    }

    override fun onRetryClick(position: Int) {
        loadNextPage()
    }

    override fun onItemClick(position: Int, railPosition: Int?, itemView: View?) {
        if (itemView == null || position !in contents.indices) return
        QuateBexNavigator.onContentClicked(itemView, contents[position], this, null)
    }
}
