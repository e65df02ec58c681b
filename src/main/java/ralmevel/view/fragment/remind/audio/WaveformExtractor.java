/*
 * Turns an audio file into a 0 to 1 level curve for drawing. buildPyramid decodes, smooths, scales
 * and clips the samples, then stores five copies at different point densities, and extractWaveform
 * copies out the one that suits the sample count. Each call rebuilds everything, and a file with
 * no matching decoder yields an empty array.
 */
package ralmevel.view.fragment.remind.audio;

public class WaveformExtractor
{
  public WaveformExtractor() {}
  
  private double[][] levelData;
  private int[] levelSizes;
  private double[] levelScales;
  private int levelCount;
  private int resolutionLevel;
  private double[] waveform;
  
  private void buildPyramid(String path)
  {
    AudioDecoder decoder = AudioDecoder.open(path, null);
    int sampleCount = decoder == null ? 0 : decoder.getSampleCount();
    int[] samples = decoder == null ? new int[0] : decoder.getSamples();
    // Each inner point becomes the mean of itself and its two neighbours and each end the mean of
    // two, so samples 3, 6, 9 give 4.5, 6, 7.5.
    double[] smoothed = new double[sampleCount];
    if (sampleCount == 1) {
      smoothed[0] = samples[0];
    } else if (sampleCount == 2) {
      smoothed[0] = samples[0];
      smoothed[1] = samples[1];
    } else if (sampleCount > 2) {
      smoothed[0] = (samples[0] / 2.0D + samples[1] / 2.0D);
      for (int j = 1; j < sampleCount - 1; j++)
      {
        smoothed[j] = (samples[(j - 1)] / 3.0D + samples[j] / 3.0D + samples[(j + 1)] / 3.0D);
      }
      smoothed[(sampleCount - 1)] = (samples[(sampleCount - 2)] / 2.0D + samples[(sampleCount - 1)] / 2.0D);
    }
    double maxValue = 1.0D;
    for (int k = 0; k < sampleCount; k++)
    {
      if (smoothed[k] > maxValue) {
        maxValue = smoothed[k];
      }
    }
    
    double scale;
    // Peaks up to 255 keep a scale of 1; larger ones are shrunk to fit the 256 buckets, so a peak
    // of 510 gives 0.5.
    if (maxValue > 255.0D) {
      scale = 255.0D / maxValue;
    } else {
      scale = 1.0D;
    }
    int[] histogram = new int[256];
    double high = 0.0D;
    for (int k = 0; k < sampleCount; k++)
    {
      int bucket = (int) (smoothed[k] * scale);
      if (bucket < 0) {
        bucket = 0;
      }
      if (bucket > 255) {
        bucket = 255;
      }
      if (bucket > high) {
        high = bucket;
      }
      histogram[bucket] += 1;
    }
    
    // Raise the lower bound past the quietest 5% of samples
    double low = 0.0D;
    // With 1000 samples the bound climbs until at least 50 samples lie in buckets below it; with
    // fewer than 20 samples the limit is 0 and low stays 0.
    for (int count = 0; low < 255.0D && count < sampleCount / 20; count += histogram[((int) low)], low += 1.0D) {}
    // Lower the upper bound past the loudest 1% of samples
    for (int count = 0; high > 2.0D && count < sampleCount / 100; count += histogram[((int) high)], high -= 1.0D) {}
    
    double[] normalized = new double[sampleCount];
    double range = high - low;
    for (int m = 0; m < sampleCount; m++)
    {
      // After clipping to 0..1 the value is squared, which pushes quiet parts down: 0.5 becomes
      // 0.25. With no range between the bounds every point is 0.
      double value = range > 0.0D ? (smoothed[m] * scale - low) / range : 0.0D;
      if (value < 0.0D) {
        value = 0.0D;
      }
      if (value > 1.0D) {
        value = 1.0D;
      }
      normalized[m] = (value * value);
    }
    
    this.levelCount = 5;
    this.levelSizes = new int[5];
    this.levelScales = new double[5];
    this.levelData = new double[5][];
    // Level 0 holds two points per sample, each sample preceded by the midpoint with the one
    // before; the first midpoint is half the first value.
    this.levelSizes[0] = (sampleCount * 2);
    this.levelScales[0] = 2.0D;
    this.levelData[0] = new double[this.levelSizes[0]];
    if (sampleCount > 0)
    {
      this.levelData[0][0] = (0.5D * normalized[0]);
      this.levelData[0][1] = normalized[0];
    }
    for (int i1 = 1; i1 < sampleCount; i1++)
    {
      this.levelData[0][(i1 * 2)] = (0.5D * (normalized[(i1 - 1)] + normalized[i1]));
      this.levelData[0][(i1 * 2 + 1)] = normalized[i1];
    }
    
    this.levelSizes[1] = sampleCount;
    this.levelData[1] = new double[this.levelSizes[1]];
    this.levelScales[1] = 1.0D;
    for (int i1 = 0; i1 < this.levelSizes[1]; i1++) {
      this.levelData[1][i1] = normalized[i1];
    }
    for (int i1 = 2; i1 < 5; i1++)
    {
      // Each further level halves the one above by averaging pairs and drops an odd last point:
      // 1001 points give 500.
      this.levelSizes[i1] = (this.levelSizes[(i1 - 1)] / 2);
      this.levelData[i1] = new double[this.levelSizes[i1]];
      this.levelScales[i1] = (this.levelScales[(i1 - 1)] / 2.0D);
      for (int i2 = 0; i2 < this.levelSizes[i1]; i2++) {
        this.levelData[i1][i2] = (0.5D * (this.levelData[(i1 - 1)][(i2 * 2)] + this.levelData[(i1 - 1)][(i2 * 2 + 1)]));
      }
    }
    
    // Longer clips get a sparser level: 3000 samples select level 2 with 1500 points, while 200
    // samples select level 0 with 400 points.
    if (sampleCount > 5000) {
      this.resolutionLevel = 3;
    } else if (sampleCount > 1000) {
      this.resolutionLevel = 2;
    } else if (sampleCount > 300) {
      this.resolutionLevel = 1;
    } else {
      this.resolutionLevel = 0;
    }
  }
  
  public double[] extractWaveform(String paramString)
  {
    buildPyramid(paramString);
    this.waveform = new double[this.levelSizes[this.resolutionLevel]];
    for (int i = 0; i < this.levelSizes[this.resolutionLevel]; i++) {
      this.waveform[i] = this.levelData[this.resolutionLevel][i];
    }
    return this.waveform;
  }
}
