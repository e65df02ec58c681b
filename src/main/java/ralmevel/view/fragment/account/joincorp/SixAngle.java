/*
 * Holds six mutable PointF vertices of a six-sided shape and turns them into a closed android Path
 * for drawing, plus a center and a text summary derived from four of them. Setters keep the given
 * PointF reference, so later changes to that object move the shape.
 */
package ralmevel.view.fragment.account.joincorp;

import android.graphics.Path;
import android.graphics.PointF;

public class SixAngle implements Cloneable {
	PointF pointA = new PointF();
	PointF pointB = new PointF();
	PointF pointC = new PointF();
	PointF pointD = new PointF();
	PointF pointE = new PointF();
	private PointF pointF = new PointF();
	

	public PointF getPointA() {
		return pointA;
	}

	public void setPointA(PointF pointA) {
		this.pointA = pointA;
	}

	public PointF getPointB() {
		return pointB;
	}

	public void setPointB(PointF pointB) {
		this.pointB = pointB;
	}

	public PointF getPointC() {
		return pointC;
	}

	public void setPointC(PointF pointC) {
		this.pointC = pointC;
	}

	public PointF getPointD() {
		return pointD;
	}

	public void setPointD(PointF pointD) {
		this.pointD = pointD;
	}

	public PointF getPointE() {
		return pointE;
	}

	public void setPointE(PointF pointE) {
		this.pointE = pointE;
	}

	public PointF getPointF() {
		return pointF;
	}

	public void setPointF(PointF pointF) {
		this.pointF = pointF;
	}
	
	public PointF getCenter() {
		// Midpoint of B.x to E.x and of A.y to D.y. For example, B.x 10, E.x 50, A.y 0 and D.y 60
		// give (30, 30); C and F do not affect the result.
		return new PointF(pointB.x + (pointE.x - pointB.x)/2, pointA.y + (pointD.y - pointA.y)/2);
	}

	public Path toPath() {
		Path path = new Path();
		path.moveTo(this.pointA.x, this.pointA.y);
		path.lineTo(this.pointB.x, this.pointB.y);
		path.lineTo(this.pointC.x, this.pointC.y);
		path.lineTo(this.pointD.x, this.pointD.y);
		path.lineTo(this.pointE.x, this.pointE.y);
		path.lineTo(this.pointF.x, this.pointF.y);
		
		// close() adds the final edge from F back to A.
		path.close();
		return path;
	}

	
	@Override
	public String toString() {
		return "SixAngle[" + pointB.x + ", " + pointA.y + ", " + pointE.x + ", " + pointD.y + "]";
	}
	
}
