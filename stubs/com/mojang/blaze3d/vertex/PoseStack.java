// Stand-in for Mojang's PoseStack: the identity pose, nothing is transformed.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
