package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What BannerViewModel.dismissBanner runs in the view model's scope: the banner shown goes (logged
 * as dismissed by the user or not), then every controller works out its banner again in the
 * blocking context, and setBanner keeps the one of the lowest code that may show (canShowBanner
 * reads the alarms the fragment applied last).
 */
object BannerRefresh {
    @JvmStatic
    fun launch(viewModel: BannerViewModel, userDismissed: Boolean): Job =
        viewModel.viewModelScope.launch {
            viewModel.replaceBanner(null, userDismissed)
            for (controller in viewModel.banners) {
                controller as BannerController
                val item = withContext(viewModel.blockingScope) { controller.runTask() }
                viewModel.setBanner(controller.alarmItem, item, false)
            }
        }
}
