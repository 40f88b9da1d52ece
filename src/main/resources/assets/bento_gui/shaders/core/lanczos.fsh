#version 150

// One pass of a separable Lanczos-3 filter along (TexelWidthOffset, TexelHeightOffset), the size
// of one source texel in UV along the pass's axis; the other offset is 0.

uniform sampler2D Sampler0;
uniform float TexelWidthOffset;
uniform float TexelHeightOffset;

in vec2 texCoord0;

out vec4 fragColor;

float lanczos(float x) {
    if (abs(x) < 0.0001) return 1.0;
    if (abs(x) >= 3.0) return 0.0;
    float px = 3.14159265 * x;
    return 3.0 * sin(px) * sin(px / 3.0) / (px * px);
}

void main() {
    vec2 step = vec2(TexelWidthOffset, TexelHeightOffset);
    // Position along the axis in texels, and the centre of the texel just before it
    float t = dot(texCoord0, step) / dot(step, step);
    float center = floor(t - 0.5) + 0.5;
    vec4 sum = vec4(0.0);
    float total = 0.0;
    for (int i = -2; i <= 3; i++) {
        float tap = center + float(i);
        float w = lanczos(tap - t);
        sum += texture(Sampler0, texCoord0 + step * (tap - t)) * w;
        total += w;
    }
    fragColor = sum / total;
}
