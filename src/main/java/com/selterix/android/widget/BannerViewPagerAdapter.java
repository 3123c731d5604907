/*
 * Feeds BannerViewPager one ImageView per page and listens for page changes. With more than one
 * banner, getCount adds two extra positions, and toRealPosition maps them to a copy of the last
 * banner before the first and a copy of the first after the last. Views are cached by pager
 * position, loaded through Universal Image Loader with a placeholder, and dropped from the cache
 * when destroyed. On each selection the indicator dots are updated, and for looping pagers message
 * 2 is posted to the pager's handler.
 */
package com.selterix.android.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.selterix.android.R;
import java.util.HashMap;
import java.util.Map;

public class BannerViewPagerAdapter extends PagerAdapter implements OnPageChangeListener {
  final BannerViewPager pager;

  private Map<Integer, ImageView> imageCache = new HashMap<Integer, ImageView>();

  public BannerViewPagerAdapter(BannerViewPager pager) {
    this.pager = pager;
  }

  /**
   * Example with 3 banners: pager positions 0 to 4 map to 2, 0, 1, 2, 0; with one banner the
   * position is used as is.
   */
  private int toRealPosition(int position){
    int realPosition;
    if (this.pager.dataSource.getBannerCount() > 1) {
      if (position == 0) {
        realPosition = this.pager.dataSource.getBannerCount() - 1;
      } else if (position == this.pager.dataSource.getBannerCount() + 1 ){
        realPosition = 0;
      } else {
        realPosition = position - 1;
      }
    } else {
      realPosition = position;
    }
    return realPosition;
  }

  public String getImageUrl(int position) {
    return this.pager.dataSource.getBannerUrl(position);
  }
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
    // Keeps the cache in step with the pager, so a destroyed page gets a new view next time.
    imageCache.remove(position);
  }

  @Override
  public int getCount() {
    if(this.pager.dataSource != null) {
      int count = this.pager.dataSource.getBannerCount();
      // Two extra slots are added only when there is more than one banner; a single banner gives
      // exactly one page.
      if (count>  1) {
        count = count + 2;
      }
      return count;
    } else {
      return 0;
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    int realPosition = toRealPosition(position);

    // The cache key is the pager position, not the real one, so the two end copies get their own
    // views; the click handler keeps the real index fixed at creation.
    ImageView imageView = imageCache.get(position);
    if(imageView == null){
      imageView = new ImageView(container.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageCache.put(position, imageView);
      imageView.setOnClickListener(new BannerImageClickHandler(this, realPosition));
    }

    // A view can have only one parent and addView throws otherwise, so a cached view still
    // attached elsewhere is detached first.
    ViewParent vp =imageView.getParent();
    if ( vp !=null && vp instanceof ViewGroup ){
      ViewGroup parent = (ViewGroup)vp;
      parent.removeView(imageView);
    }
    container.addView(imageView);
    
    //加载图片
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			  .showImageOnLoading(R.drawable.banner_placeholder)
			  .showImageForEmptyUri(R.drawable.banner_placeholder)
			  .showImageOnFail(R.drawable.banner_placeholder)
			  .cacheInMemory(true).cacheOnDisk(true).build();
	// The image is requested on every instantiate; the same placeholder shows while loading, for
	// an empty URL and on failure, and results are cached in memory and on disk.
	ImageLoader.getInstance().displayImage(getImageUrl(realPosition), imageView, options);
    return imageView;
  }

  @Override
  public boolean isViewFromObject(View v, Object obj) {
    return v==obj;
  }
  
  @Override
  public void onPageScrollStateChanged(int arg0) {
  }
  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }
  @Override
  public void onPageSelected(int position) {
    if (this.pager.dataSource.getBannerCount() > 1) {
      // Message 2 reaches the pager's handler half a second after a selection, only when there is
      // more than one banner.
      this.pager.handler.sendEmptyMessageDelayed(2, 500);
    }
    int realPosition = toRealPosition(position);
    // Only the dot at the real index gets the selected drawable, so on an end copy the dot of the
    // banner it mirrors is lit.
    for(int i=0;i<this.pager.indicatorLayout.getChildCount();i++) {
      ImageView imageView = (ImageView)this.pager.indicatorLayout.getChildAt(i);
      if (i == realPosition) {
        imageView.setBackgroundResource(R.drawable.banner_dot_selected);
      } else {
        imageView.setBackgroundResource(R.drawable.banner_dot_normal);
      }
    }
  }
}
