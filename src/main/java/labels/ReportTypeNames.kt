package labels

import app.res.StringIds
import com.dormelor.app.core.AppApplication

/** Title of each report type (1 user ... 5), shown at the top of the report screens. */
object ReportTypeNames {
    fun getName(reportType: Int): String {
        val res = when (reportType) {
            2 -> StringIds.report_title_2
            3 -> StringIds.report_title_3
            4 -> StringIds.report_title_4
            5 -> StringIds.report_title_5
            else -> StringIds.report_title_1
        }
        return AppApplication.requireInstance().getString(res)
    }
}
