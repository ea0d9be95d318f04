/*
 * Stand-in for Matisse's image engine type (see Matisse).
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
