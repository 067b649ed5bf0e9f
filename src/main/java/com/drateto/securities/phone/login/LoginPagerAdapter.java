/*
 * Supplies the login page's banner pager with one ImageView per entry of
 * LoginPageDrawables.pageDrawables. Each new view is also registered with the page's bannerPager
 * under its position, and destroyItem looks the view up there again to remove it.
 */
package com.drateto.securities.phone.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drateto.securities.widget.ImagePagerView;

class LoginPagerAdapter extends PagerAdapter {
   final LoginDialog2 loginPage;

   LoginPagerAdapter(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      ImageView image;
      image = new ImageView(this.loginPage.activity);
      image.setImageDrawable(LoginPageDrawables.pageDrawables[position]);

      container.addView(image);
      // Registering the view here is what lets destroyItem find it later by position alone.
      this.loginPage.bannerPager.setPage(image, position);
      return image;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(this.loginPage.bannerPager.getPage(position));
   }

   @Override
   public int getCount() {
      // pageDrawables must be filled before the pager asks for its count.
      return LoginPageDrawables.pageDrawables.length;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // If the page view is an ImagePagerView wrapper, the ImageView returned by instantiateItem
      // is its first child, so that child is compared instead.
      if (view instanceof ImagePagerView) {
         return ((ImagePagerView)view).getChildAt(0) == object;
      } else {
         return view == object;
      }
   }
}
