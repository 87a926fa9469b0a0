/*
 * RecyclerView adapter that shows one list item per page of a PDF opened by a PdfRenderer. Binding
 * a position renders that page into a new bitmap and sets it on the item's image view. The
 * renderer is shared by all items, and currentPage holds the page most recently opened.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.presentation.view.CustomImageVIew;

public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageViewHolder> {
    public PdfRenderer renderer;
    public PdfRenderer.Page currentPage;

    public PdfPageAdapter(PdfRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_pdf_item, parent, false);
        return new PageViewHolder(view);
    }

    public final void renderPage(final int index, ImageView imageView) {
        // Positions at or past the page count are ignored, leaving the image view unchanged.
        if (renderer.getPageCount() <= index) {
            return;
        }

        // PdfRenderer allows only one open page at a time, so the previous page must be closed
        // before the next one is opened.
        if (currentPage != null) {
            currentPage.close();
        }

        // render at double resolution for sharper display
        currentPage = renderer.openPage(index);
        // A page 600 wide and 800 high becomes a 1200 by 1600 bitmap, four times the pixels, about
        // 7.7 MB at four bytes per ARGB_8888 pixel.
        Bitmap bitmap = Bitmap.createBitmap(
                currentPage.getWidth() * 2,
                currentPage.getHeight() * 2,
                Bitmap.Config.ARGB_8888);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, final int position) {
        this.renderPage(position, holder.imageView);
    }

    @Override
    public int getItemCount() {
        return renderer.getPageCount();
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final CustomImageVIew imageView;

        public PageViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.imageView = itemView.findViewById(R.id.pdf_imageview);
        }
    }
}
