package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;

import ad.listener.SelfRenderEventListener;
import app.ads.core.Optional;

import java.util.List;

/**
 * 自渲染广告.
 */
public interface SelfRenderAd extends BaseAd {

    // 定义广告相关事件接口
    public interface SelfRenderAdListener {

    }

    // 定义构建器流程接口
    public interface SelfRenderAdBuilder extends BaseAd.AdBuilder<SelfRenderEventListener> {

        /**
         * Produces the load config once listeners are set.
         */
        SelfRenderAdConf build();

        /* 自己处理事件 */
        SelfRenderAdBuilder withListener(SelfRenderAdListener l);

        /**
         * Attaches the item listener, which is told of the ad's close-view click.
         */
        SelfRenderAdBuilder withItemListener(SelfRenderEventListener listener);
    }

    /*
     * 加载的配置类
     */
    public interface SelfRenderAdConf extends AdLoadConf {

    }

    // 获取广告数据持有者
    Optional<SelfRenderAdData> getAdDataHolder();

    // 构建者模式
    SelfRenderAdBuilder newBuilder();

    /**
     * 广告数据类型.
     */
    public interface SelfRenderAdData {

        /**
         * 绑定广告视图和点击事件.
         */
        void bindViews(Context context, SelfRenderAdContainer parent, MediaView icon, MediaView image, MediaView logo, View close, List<View> clickableViews);

        /* 获取标题文案 */
        String getTitle();

        /* 获取简介文案 */
        String getDescription();

        /* 获取CTA文案 */
        String getActionText();

        /* 是否已用完展示次数 */
        boolean isExpired();

        /* 设置CTA文案 */
        SelfRenderAdData bindAction(Button button);

        /* 设置标题文案 */
        SelfRenderAdData bindTitle(TextView txt);

        /* 设置简介文案 */
        SelfRenderAdData bindDescription(TextView txt);

        /* 获取广告图片url (the first image of the ad) */
        Object getImageUrl();

        /* 释放组件 */
        void release();
    }
}
