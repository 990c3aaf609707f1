package fensaro.laosmanager.bean;

// Only named as a return type in Api; nothing reads it, so it has no fields.
public class ScenicCurrentBean {
}
