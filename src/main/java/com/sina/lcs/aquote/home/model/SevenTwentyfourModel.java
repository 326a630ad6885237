package com.sina.lcs.aquote.home.model;

/**
 * One 7x24 news flash, as its detail page shows it.
 */
public class SevenTwentyfourModel {
    public String id;
    public String content;
    public String created_time;
}
