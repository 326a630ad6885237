package com.sina.lcs.quotation.fragment;

/**
 * The announcements tab of a stock page (A-shares): the same web page of the stock's announcements as
 * ProductAnnouncementFragment (HK and US stocks).
 */
public class ProductAnnouncementV2Fragment extends ProductAnnouncementFragment {
}
