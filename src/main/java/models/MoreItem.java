package models;

// An app of the more-apps grid: title, store package id (kept as the description) and icon.
public class MoreItem extends GuideItem {
}
