package fensaro.laosmanager.bean;

/**
 * Fleet line-chart data; same shape as GetAppDuringChartDataListBean.
 */
public class CarChartBean extends GetAppDuringChartDataListBean {
}
