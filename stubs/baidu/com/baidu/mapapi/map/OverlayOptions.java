package com.baidu.mapapi.map;

/** Stand-in for Baidu's OverlayOptions: what can be added to the map (here only markers). */
public abstract class OverlayOptions {
}
