// Stand-in for the maker's commonlibrary InterfaceLoadData: receives a model's reply bean.
package commonlibrary.response;

public interface InterfaceLoadData {
    void loadNetData(Object response, int action);
}
