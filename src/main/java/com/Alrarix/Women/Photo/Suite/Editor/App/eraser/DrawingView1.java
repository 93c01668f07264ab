package com.Alrarix.Women.Photo.Suite.Editor.App.eraser;

/**
 * The eraser's current mode, kept in step by DrawingView.setMODE and read by the magnifier
 * (ShaderView), which draws a crosshair in modes 2 (auto) and 3 (lasso).
 */
public class DrawingView1 {

    public static int MODE;
}
