/*
 * Stand-in for AndroidPicker's county (see Area).
 */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
