package fensaro.laosmanager.bean;

/**
 * Car-source bar-chart data; same shape as GetAppDuringChartDataListBean.
 */
public class TourChartBean extends GetAppDuringChartDataListBean {
}
