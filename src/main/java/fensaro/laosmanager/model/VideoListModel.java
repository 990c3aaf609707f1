/*
 * Requests the scenic device video list by posting params as a request body through Api, then
 * passes the Observable and the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.VideoListBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 视频列表
 */

public class VideoListModel extends BaseModel {
    public void VideoList(Subscriber<VideoListBean> videoListBeanSubscriber, getParams params) {
        Observable<VideoListBean> videoListBeanObservable = getApi().getVideoList(getJsonRequestBody(params));
        smallWork(videoListBeanObservable,videoListBeanSubscriber);
    }
}
